/*
 * Response for a destination's food page: the destination view model, a background image URL,
 * introduction text and SpecialFoodViewModel entries.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetSpecialFoodPageViewModelResponseModel extends
		BaseResponseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public DestinationViewModel DestinationViewModel = new DestinationViewModel();

	public String DestinationFoodBackgroundImageUrl = "";

	public String DestinationFoodIntroduction = "";

	public List<SpecialFoodViewModel> SpecialFoodViewModels = new ArrayList<SpecialFoodViewModel>();

}
