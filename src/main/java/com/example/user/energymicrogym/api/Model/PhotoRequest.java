/*
 * Request body for the photo upload call: Gson turns these seven String fields into a JSON object
 * using the @SerializedName keys.
 */
package com.example.user.energymicrogym.api.Model;

import com.google.gson.annotations.SerializedName;

public class PhotoRequest {

    /**
     * All parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order; thumbSize comes last here.
     */
    public PhotoRequest(String appUserID, String notes, String fileName, String createdBy, String imageData, String mediaTypeID, String thumbSize) {
        AppUserID = appUserID;
        Notes = notes;
        FileName = fileName;
        CreatedBy = createdBy;
        ImageData = imageData;
        MediaTypeID = mediaTypeID;
        ThumbSize = thumbSize;
    }

    public String getThumbSize() {
        return ThumbSize;
    }

    public void setThumbSize(String thumbSize) {
        ThumbSize = thumbSize;
    }

    public String getAppUserID() {
        return AppUserID;
    }

    public void setAppUserID(String appUserID) {
        AppUserID = appUserID;
    }

    public String getNotes() {
        return Notes;
    }

    public void setNotes(String notes) {
        Notes = notes;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getImageData() {
        return ImageData;
    }

    public void setImageData(String imageData) {
        ImageData = imageData;
    }

    public String getMediaTypeID() {
        return MediaTypeID;
    }

    public void setMediaTypeID(String mediaTypeID) {
        MediaTypeID = mediaTypeID;
    }

    /**
     * By default Gson leaves null fields out of the JSON, so an unset value is omitted rather than
     * sent as null.
     */
    @SerializedName("AppUserID")

    private String AppUserID;

    @SerializedName("Notes")

    private String Notes;

    @SerializedName("FileName")

    private String FileName;

    @SerializedName("CreatedBy")

    private String CreatedBy;

    /**
     * Sent as one String value inside the JSON body, so the whole payload travels in the request
     * body.
     */
    @SerializedName("ImageData")

    private String ImageData;

    @SerializedName("MediaTypeID")

    private String MediaTypeID;
    @SerializedName("ThumbSize")
    private String ThumbSize;
}
