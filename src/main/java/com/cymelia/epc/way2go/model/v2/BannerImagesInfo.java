/*
 * Carries an array of BannerImage entries. setImages stores the given array reference itself, and
 * getImages returns it, which is null until set.
 */
package com.cymelia.epc.way2go.model.v2;

public class BannerImagesInfo extends BaseInfo {

    private BannerImage[] images;

    public BannerImage[] getImages() {
        return images;
    }

    public void setImages(BannerImage[] images) {
        this.images = images;
    }
}
