package com.generic.pack.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.generic.pack.R;
import com.generic.pack.bean.ui.ImageParamAdapter;
import com.generic.pack.utils.SkillUtils;
import com.squareup.picasso.Picasso;

/**
 * Shows one game of the main list. The callers write the extras under keys prefixed with the app's
 * package name, so that name is the prefix they are read back with. The reward is only carried
 * from the row tap; the install button leaves it empty.
 */
public class GameDetail extends BaseChildActivity {
    ImageParamAdapter imageParamAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail);
        imageParamAdapter = ImageParamAdapter.createObject(getIntent().getExtras(), getPackageName());

        ((TextView) findViewById(R.id.game_detail_title)).setText(imageParamAdapter.getTitle());
        ((TextView) findViewById(R.id.game_detail_description)).setText(imageParamAdapter.getDescription());
        ((TextView) findViewById(R.id.game_detail_reward)).setText(imageParamAdapter.getRewardInstallPlay());
        Picasso.with(this)
                .load(imageParamAdapter.getUrlBackground())
                .fit()
                .centerCrop()
                .placeholder(R.drawable.placeholder_thumb)
                .into((ImageView) findViewById(R.id.game_detail_image));

        final Button installPlay = (Button) findViewById(R.id.game_detail_btn_install_play);
        installPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkillUtils.logicButtonInstallPlay(GameDetail.this, installPlay, imageParamAdapter.getUrlGame()).start();
            }
        });
    }
}
