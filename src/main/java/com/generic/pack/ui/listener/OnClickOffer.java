/*
 * Callback fired with the channel offer the user tapped.
 */
package com.generic.pack.ui.listener;

import com.generic.pack.api.bean.resp.BeanRewardsChannelListResponse;

public interface OnClickOffer
{
	void clickOnOffer(BeanRewardsChannelListResponse.Result.ADatum.Offer offer);
}
