/*
 * Gson model for one gallery record returned by the service, with each field bound to its JSON key
 * through @SerializedName. The constructor fills all thirteen fields at once, and the getters and
 * setters read and replace them one at a time.
 */
package com.example.user.energymicrogym.api.Model;

import com.google.gson.annotations.SerializedName;

public class GalleryData {

    /**
     * Arguments follow the order of the JSON record, and several are plain Strings side by side,
     * so swapping two of them still compiles. Gson can create instances without calling this
     * constructor, so any key missing from the response leaves its field null.
     */
    public GalleryData(String ID, String appUserID, String notes, String fileName, Object createdBy, String createdDate, Object updatedBy, Object updatedDate, Object imageData, String mediaTypeID, String mediaTypeName, String thumbFileName, Object thumbSize) {
        this.ID = ID;
        AppUserID = appUserID;
        Notes = notes;
        FileName = fileName;
        CreatedBy = createdBy;
        CreatedDate = createdDate;
        UpdatedBy = updatedBy;
        UpdatedDate = updatedDate;
        ImageData = imageData;
        MediaTypeID = mediaTypeID;
        MediaTypeName = mediaTypeName;
        ThumbFileName = thumbFileName;
        ThumbSize = thumbSize;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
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

    /**
     * Object-typed fields keep whatever Gson produced for the JSON value, such as a String, a
     * Double for a number, a map for an object or null, so callers must check the type before
     * casting.
     */
    public Object getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(Object createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public Object getUpdatedBy() {
        return UpdatedBy;
    }

    public void setUpdatedBy(Object updatedBy) {
        UpdatedBy = updatedBy;
    }

    public Object getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(Object updatedDate) {
        UpdatedDate = updatedDate;
    }

    public Object getImageData() {
        return ImageData;
    }

    public void setImageData(Object imageData) {
        ImageData = imageData;
    }

    public String getMediaTypeID() {
        return MediaTypeID;
    }

    public void setMediaTypeID(String mediaTypeID) {
        MediaTypeID = mediaTypeID;
    }

    public String getMediaTypeName() {
        return MediaTypeName;
    }

    public void setMediaTypeName(String mediaTypeName) {
        MediaTypeName = mediaTypeName;
    }

    public String getThumbFileName() {
        return ThumbFileName;
    }

    public void setThumbFileName(String thumbFileName) {
        ThumbFileName = thumbFileName;
    }

    public Object getThumbSize() {
        return ThumbSize;
    }

    public void setThumbSize(Object thumbSize) {
        ThumbSize = thumbSize;
    }

    /**
     * The annotation name, not the Java field name, decides which JSON key fills the field;
     * renaming the field keeps the mapping, while changing the annotation string breaks it.
     */
    @SerializedName("ID")

    private String ID;

    @SerializedName("AppUserID")

    private String AppUserID;

    @SerializedName("Notes")

    private String Notes;

    @SerializedName("FileName")

    private String FileName;

    @SerializedName("CreatedBy")

    private Object CreatedBy;

    /**
     * Kept as a String, so the date text is stored as sent, without parsing.
     */
    @SerializedName("CreatedDate")
    private String CreatedDate;

    @SerializedName("UpdatedBy")

    private Object UpdatedBy;

    @SerializedName("UpdatedDate")

    private Object UpdatedDate;

    @SerializedName("ImageData")

    private Object ImageData;

    @SerializedName("MediaTypeID")

    private String MediaTypeID;

    @SerializedName("MediaTypeName")
    private String MediaTypeName;

    @SerializedName("ThumbFileName")
    private String ThumbFileName;

    @SerializedName("ThumbSize")
    private Object ThumbSize;
}
