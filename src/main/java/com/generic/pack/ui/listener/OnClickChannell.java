package com.generic.pack.ui.listener;

import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;

public interface OnClickChannell
{
	/**
	 * Receives the channel entry the user clicked.
	 */
	void clickOnChannell(BeanRewardsChannelListResponse.Result.ADatum channel);
}
