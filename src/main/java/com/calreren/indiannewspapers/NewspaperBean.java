package com.calreren.indiannewspapers;

/**
 * One cell of a grid or list: a newspaper's (or group's) image resource and its name.
 */
public class NewspaperBean {
    private int imageId;
    private String imgName;

    /**
     * Both fields are set only here. There are no setters.
     */
    public NewspaperBean(int imageId, String imgName) {
        this.imageId = imageId;
        this.imgName = imgName;
    }

    public int getImageId() {
        return imageId;
    }

    public String getImgName() {
        return imgName;
    }
}
