/*
 * Hosts the main list screen inside a navigation drawer and sends drawer taps to other screens.
 * onCreate binds views, places or restores the list fragment and wires the drawer toggle. onStart
 * sends two requests through the injected API client. onResume shows a no-connection dialog and
 * rebuilds the list after the app returns from the background. mIsDialogStarted keeps the error
 * dialog from opening twice: checkInternetConnection sets it and onActivityResult clears it.
 * mIsBonusDialogStarted is set after the first history request and never cleared in this class.
 */
package com.generic.pack.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.facebook.appevents.AppEventsLogger;
import com.generic.pack.R;
import com.generic.pack.SkillApp;
import com.generic.pack.api.SkillSweetApiClient;
import com.generic.pack.api.bean.req.BeanGameGetConfig;
import com.generic.pack.api.bean.req.BeanHistory;
import com.generic.pack.api.bean.resp.BeanGameGetConfigResponse;
import com.generic.pack.api.bean.resp.BeanHistoryResponse;
import com.generic.pack.ui.fragment.FragMainListView;
import com.generic.pack.ui.listener.OnDialogListener;
import com.generic.pack.ui.listener.OnMainFragmentInteractionListener;
import com.generic.pack.ui.widget.CustomDrawerLayout;
import com.generic.pack.utils.AcoLog;
import com.generic.pack.utils.SkillUtils;
import com.braroto.core.Buckstracks;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainActivityGeneric extends BaseActivity implements
		OnMainFragmentInteractionListener, OnDialogListener {
	// Navigation drawer:
	@InjectView(R.id.drawer_layout)
	CustomDrawerLayout mDrawerLayout;
	RecyclerView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	FragMainListView fragMainListView;
	boolean mIsDialogStarted = false;
	boolean mIsBonusDialogStarted = false;
	@Inject
	SkillSweetApiClient skillSweetApiClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SkillUtils.SkillSweetPreferences.setLogin(this);
		setContentView(R.layout.main_activity_generic);
		ButterKnife.inject(this);
		// A new instance is always built here, but on recreation it is replaced by the fragment
		// the manager restored.
		fragMainListView = FragMainListView.newInstance(null);
		// Only the first creation adds the fragment; on recreation the fragment manager has
		// already restored it, and replacing it would discard that restored state.
		if (savedInstanceState == null) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.sample_content_fragment, fragMainListView);
			transaction.commit();
		} else {
			// Keeps the reference pointing at the fragment actually shown, which onActivityResult
			// later calls.
			fragMainListView = (FragMainListView) getSupportFragmentManager().findFragmentById(R.id.sample_content_fragment);
		}

		// Zero is passed for both description string resources.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, 0, 0);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		actionBarDecorator("300");
		((SkillApp) getApplication()).getAppComponent().inject(this);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {

		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// skillSweetApiClient is injected at the end of onCreate, so it is set by the time these
		// requests run.
		callGameGetConfig();
		callInstallBonusDialog();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with deactivateApp in onPause, so events are logged only while this screen is in
		// the foreground.
		AppEventsLogger.activateApp(this);
		checkInternetConnection();
		final SkillApp myApp = (SkillApp) getApplication();
		// The flag is read from the application object, whose transition timer is started in
		// onPause and stopped below.
		if (myApp.wasInBackground) {

			// A fresh fragment replaces the old one, so the list is loaded again rather than
			// showing content from before the app went to the background.
			fragMainListView = FragMainListView.newInstance(null);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.replace(R.id.sample_content_fragment, fragMainListView);
			transaction.commit();
			myApp.stopActivityTransitionTimer();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		AppEventsLogger.deactivateApp(this);
		((SkillApp) this.getApplication()).startActivityTransitionTimer();
	}

	private void checkInternetConnection() {
		// Opens the dialog only when offline and none is pending; 50 is the request code
		// onActivityResult checks when the dialog returns.
		if (!SkillUtils.Info.isNetworkConnected(this) && !mIsDialogStarted) {
			mIsDialogStarted = true;
			SkillUtils.showDialogError(this,
					getString(R.string.no_connection_popup),
					getString(R.string.retry), R.drawable.ic_no_network,
					50);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle consumes the home button to open or close the drawer; other items go to the
		// base class.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * React to user's selection of item in the navigation drawer.
	 */
	public void onClickNavigationDrawer(View view) {
		// The drawer is closed first, so it is already shut when the user comes back; ids not
		// listed below only close it.
		mDrawerLayout.closeDrawers();
		switch (view.getId()) {

		case R.id.navdrawer_item_rewards:
			startActivity(new Intent(this, Rewards.class));
			break;
		case R.id.navdrawer_item_invite_friend:
			startActivity(new Intent(this, InviteFriends.class));
			break;
		case R.id.navdrawer_item_history:
			startActivity(new Intent(this, History.class));
			break;
		case R.id.navdrawer_item_tutorial:
			startActivity(new Intent(this, Tutorial.class));
			break;
		case R.id.navdrawer_item_settings:
			startActivity(new Intent(this, Settings.class));
			break;

		}
	}

	// Implement the OnMainFragmentInteractionListener:
	@Override
	public void updateActionBar() {
	}

	// Implement the listener when Internet Connection is lost:
	@Override
	public void noInternetConnection() {
		// Fragments report lost connections through the same guarded check, so they cannot open a
		// second dialog.
		checkInternetConnection();
	}

	@Override
	public void goBackPreviousFragment() {
		super.onBackPressed();
	}

	public void callGameGetConfig() {
		BeanGameGetConfig beanGameGetConfig = new BeanGameGetConfig(this);

		skillSweetApiClient.gameGetConfig(beanGameGetConfig,
				new retrofit.Callback<BeanGameGetConfigResponse>() {

					@Override
					public void success(
							BeanGameGetConfigResponse beanGameGetConfigResponse,
							Response response) {

						// The response is stored through processConfig; nothing else reads it
						// here.
						processConfig(beanGameGetConfigResponse);
					}

					@Override
					public void failure(RetrofitError retrofitError) {
						// On failure nothing is stored, so the preferences keep whatever config
						// they held before.
						System.out.print("");
						System.out.print("");
					}
				});
	}

	public void callInstallBonusDialog() {
		// The history request is sent at most once per activity instance, on the first onStart.
		if (!mIsBonusDialogStarted) {
			long lastCheckTimestamp = SkillUtils.SkillSweetPreferences
					.getLastCheckTimestamp(this);
			// Sends the stored last-check timestamp with the request, so the server can compare
			// against it.
			BeanHistory beanHistory = new BeanHistory(this,
					54, lastCheckTimestamp, 1);
			AcoLog.i("MainActivityGeneric", "beanHistory ["
					+ beanHistory.toString() + "]");
			skillSweetApiClient.historyAction(beanHistory,
					new retrofit.Callback<BeanHistoryResponse>() {

						@Override
						public void success(
								BeanHistoryResponse beanHistoryResponse,
								Response response) {
							AcoLog.i("MainActivityGeneric",
									"beanHistoryResponse ["
											+ beanHistoryResponse
											+ "]");
							// Only an error code of 1 is treated as success; the first entry of
							// the data list is then taken and logged.
							if (beanHistoryResponse != null
									&& beanHistoryResponse.getResult()
											.getErrorCode() == 1) {
								List<BeanHistoryResponse.Result.ADatum> aData = beanHistoryResponse
										.getResult().getAData();
								BeanHistoryResponse.Result.ADatum aDatum = aData
										.iterator().next();
								AcoLog.i("MainActivityGeneric", "ADatum ["
										+ aDatum.toString() + "]");
							}
						}

						@Override
						public void failure(RetrofitError retrofitError) {

							System.out.print("");
						}
					});
		}
		// This runs on every call, even when the request was skipped, so the stored timestamp
		// moves forward each time onStart runs.
		SkillUtils.SkillSweetPreferences
				.setLastCheckTimestamp(MainActivityGeneric.this);
		mIsBonusDialogStarted = true;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Records the close with the tracking library when the activity is destroyed.
		Buckstracks.trackClose(this);
	}

	public void processConfig(BeanGameGetConfigResponse res) {
		// Saves the config under the application context rather than the activity.
		SkillUtils.SkillSweetPreferences.setGameConfig(res,getApplicationContext());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cleared for every result, so the next connection check can show the dialog again.
		mIsDialogStarted = false;
		// 50 is the request code used by checkInternetConnection. RESULT_BACK closes the activity,
		// and RESULT_BUTTON reloads the list if the network is back.
		if (requestCode == 50
				&& resultCode == ErrorDialog.RESULT_BACK) {
			this.finish();
		}
		if (requestCode == 50
				&& resultCode == ErrorDialog.RESULT_BUTTON
				&& SkillUtils.Info.isNetworkConnected(this)) {
			// Calls whichever fragment onCreate or onResume last placed in the container.
			fragMainListView.startUpdateProcess(true);
		}

	}

	// Implement the OnDialog Listener:
	@Override
	public void showDialogErrorCall(String textMessage, String btnText,
			int resourceDrawable, int requestCode) {
		// Unlike checkInternetConnection, this neither checks nor sets mIsDialogStarted.
		SkillUtils.showDialogError(this, textMessage, btnText,
				resourceDrawable, requestCode);
	}

}
