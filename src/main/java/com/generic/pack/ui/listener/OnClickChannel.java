/*
 * Callback fired with the rewards channel item the user tapped.
 */
package com.generic.pack.ui.listener;

import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;

public interface OnClickChannel
{
	void clickOnChannel(BeanRewardsChannelListResponse.Result.ADatum channel);
}
