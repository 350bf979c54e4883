/*
 * Describes one banner image with four plain values: the file URL, a numeric id, the target URL
 * and a title. Each has a getter and a setter and is stored unchanged.
 */
package com.cymelia.epc.way2go.model.v2;

public class BannerLanguage extends BaseInfo {
    private String imageFileURL;
    /**
     * This is a primitive int, so it reads 0 rather than null until setImageId is called.
     */
    private int imageId;
    private String imageTargetURL;
    private String imageTitle;

    public String getImageFileURL() {
        return imageFileURL;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImageTargetURL() {
        return imageTargetURL;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageFileURL(String imageFileURL) {
        this.imageFileURL = imageFileURL;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageTargetURL(String imageTargetURL) {
        this.imageTargetURL = imageTargetURL;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }
}
