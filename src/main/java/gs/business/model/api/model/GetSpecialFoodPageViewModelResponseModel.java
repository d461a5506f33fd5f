/*
 * Groups a destination food page: one DestinationViewModel, a background image URL, an
 * introduction text and a list of SpecialFoodViewModel entries.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：目的地特色美食页面
 */
public class GetSpecialFoodPageViewModelResponseModel extends BaseResponseModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public DestinationViewModel DestinationViewModel;

    public String DestinationFoodBackgroundImageUrl;

    public String DestinationFoodIntroduction;

    public List<SpecialFoodViewModel> SpecialFoodViewModels;

    /**
     * Instantiates a new Get special food page view model response model.
     */
    public GetSpecialFoodPageViewModelResponseModel() {

        // The object and list fields get fresh empty values and both strings "", so a new instance
        // has no null members.
        DestinationViewModel = new DestinationViewModel();

        DestinationFoodBackgroundImageUrl = "";

        DestinationFoodIntroduction = "";

        SpecialFoodViewModels = new ArrayList<>();
    }
}
