/*
 * Runs the three-page tutorial and, from its last page, either finishes the activity or gets the
 * user a guest profile. The button moves the pager forward until the last page. There, a stored
 * profile id above zero just finishes; otherwise executeCreateUser runs, which authenticates first
 * when no token is stored and then calls createUser. A successful answer stores the guest profile
 * and opens the main screen, and any failure closes the activity with a message. One progress
 * dialog covers both requests and is dismissed by their callbacks or by onPause.
 */
package com.generic.pack.ui.fragment.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanActionCreateUser;
import com.generic.pack.api.bean.req.BeanAuthenticate;
import com.generic.pack.api.bean.resp.BeanActionCreateUserResponse;
import com.generic.pack.api.bean.resp.BeanAuthenticateResponse;
import com.generic.pack.ui.MainActivityGeneric;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;

import javax.inject.Inject;
import javax.inject.Provider;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Pages through the tutorial. The button on the last page gives a user with no profile yet a guest
 * profile and opens the main screen; a user who already has one only closes the tutorial.
 */
public class FragTutorial extends Fragment {

    /**
     * Page count for the adapter; PAGES - 1 is the last index, where the button starts the app
     * rather than advancing.
     */
    private static final int PAGES = 3;

    /**
     * Set in onCreate by the members injector before any view exists.
     */
    @Inject
    SkillSweetApiClient skillSweetApiClient;

    ViewPager pager;
    Button btnNext;
    MaterialDialog dialog;

    public FragTutorial() {
        // Required empty public constructor
    }

    public static FragTutorial newInstance() {
        FragTutorial fragment = new FragTutorial();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment graph has no inject method for this fragment, so its members injector is
        // used directly.
        FragTutorial_MembersInjector.create(new Provider<SkillSweetApiClient>() {
            @Override
            public SkillSweetApiClient get() {
                // Read from the application component when injectMembers calls get(), once for
                // this fragment.
                return SkillApp.getInstance().getAppComponent().skillSweetApiClient();
            }
        }).injectMembers(this);
        // Built here because both the click path, which shows it, and onPause, which dismisses it,
        // run after onCreate.
        dialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.please_wait)
                .progress(true, 0)
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        pager = (ViewPager) view.findViewById(R.id.tutorial_pager);
        btnNext = (Button) view.findViewById(R.id.tutorial_btn_next);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 shows text only, 1 shows the coins image, and 2, the last of PAGES,
                // falls to the default with the rewards image.
                switch (position) {
                    case 0:
                        return FragTutorialText.newInstance(R.string.tutorial_text_welcome);
                    case 1:
                        return FragTutorialImage.newInstance(R.drawable.ic_cash, R.string.tutorial_text_coins);
                    default:
                        return FragTutorialImage.newInstance(R.drawable.ic_menu_rewards, R.string.tutorial_text_rewards);
                }
            }

            @Override
            public int getCount() {
                return PAGES;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 pages, selecting index 2 shows the start label, and going back to 0 or 1
                // restores the next label.
                btnNext.setText(position == PAGES - 1 ? R.string.tutorial_start : R.string.tutorial_next);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 or 1 a tap moves one page on; on page 2 it chooses between a new guest
                // profile and closing.
                if (pager.getCurrentItem() < PAGES - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else if (SkillUtils.SkillSweetPreferences.getIdProfile(getActivity()) <= 0) {
                    executeCreateUser();
                } else {
                    getActivity().finish();
                }
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the spinner if the screen pauses during a request.
        dialog.dismiss();
    }

    /**
     * Creates the profile of a new device and stores it as a guest, then opens the main screen.
     * With no token stored yet (a first start offline sends nothing) it authenticates first.
     * Without a profile in the answer the activity closes with a message.
     */
    private void executeCreateUser() {
        dialog.show();
        // With a token already stored, the authentication step is skipped and the dialog stays up
        // for createUser to dismiss.
        if (SkillUtils.SkillSweetPreferences.getToken(getActivity()) != null) {
            createUser();
            return;
        }
        BeanAuthenticate beanAuthenticate = new BeanAuthenticate(getActivity().getApplicationContext(), "YOUR_APP_SECRET");
        skillSweetApiClient.authenticate(beanAuthenticate, new Callback<BeanAuthenticateResponse>() {
            @Override
            public void success(BeanAuthenticateResponse beanAuthenticateResponse, Response response) {
                // The token is stored before createUser runs; the dialog is not dismissed here
                // because the callbacks of createUser do it.
                SkillUtils.SkillSweetPreferences.setToken(getActivity(), beanAuthenticateResponse.getIdToken());
                createUser();
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                // An authentication failure closes the activity with a message, so no profile is
                // created.
                SkillUtils.failureCallWithMsgCloseActivity(getActivity(), getString(R.string.somethings_goes_wrong));
            }
        });
    }

    private void createUser() {
        BeanActionCreateUser bean = new BeanActionCreateUser(getActivity().getApplicationContext());
        // The request carries the password, so its content is not logged
        AcoLog.i(FragTutorial.class.getName(), "actionCreateUser");
        skillSweetApiClient.actionCreateUser(bean, new Callback<BeanActionCreateUserResponse>() {
            @Override
            public void success(BeanActionCreateUserResponse resp, Response response) {
                dialog.dismiss();
                AcoLog.i(FragTutorial.class.getName(), "actionCreateUser resp [" + resp + "]");
                // A null answer or a profile id of zero or less counts as failure, the same as a
                // network error.
                if (resp != null && resp.getIdProfile() > 0) {
                    // The preferences are written before startSkillActivity, and the tutorial
                    // finishes last so it is not left under the main screen.
                    SkillUtils.SkillSweetPreferences.setGuest(getActivity(), true);
                    SkillUtils.SkillSweetPreferences.setIdProfile(getActivity(), resp.getIdProfile());
                    SkillUtils.SkillSweetPreferences.setMyReferralCode(getActivity(), resp.getCheckedReferralCode());
                    SkillUtils.SkillSweetPreferences.setInvitedBy(getActivity(), resp.getCheckedInvitedBy());
                    SkillUtils.SkillSweetPreferences.setLogin(getActivity());
                    SkillUtils.startSkillActivity(getActivity(), MainActivityGeneric.class);
                    getActivity().finish();
                } else {
                    // Reached when the server answers without a usable profile id.
                    SkillUtils.failureCallWithMsgCloseActivity(getActivity(), getString(R.string.somethings_goes_wrong));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialog.dismiss();
                SkillUtils.failureCallWithMsgCloseActivity(getActivity(), getString(R.string.somethings_goes_wrong));
            }
        });
    }
}
