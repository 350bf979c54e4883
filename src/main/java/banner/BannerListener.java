package banner;

import app.apierror.ApiErrorCode;
import com.cymelia.epc.way2go.model.v2.BannerImagesInfo;

/**
 * The home screen: gets the banner images or the error.
 */
public interface BannerListener {
    void onBannerImagesLoaded(BannerImagesInfo banner);
    void onRequestError(ApiErrorCode errorCode);
}
