package listener;

import com.cymelia.epc.way2go.model.CountryInfoModel;

import java.util.List;

import app.apierror.ApiErrorCode;

/**
 * The address screen: gets the countries it offers (ProfileService.getPersonDetails), or the error.
 */
public interface ValueChangeListener {
    void onValueChanged(List<CountryInfoModel> countries);

    void onError(ApiErrorCode errorCode);
}
