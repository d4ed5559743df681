/*
 * Mutable holder for one video record: an integer id and five strings (title, description, name,
 * video URL and cover image), each with a plain getter and setter. Nothing is checked, so any
 * value is accepted.
 */
package com.example.user.energymicrogym;

/**
 * One training video.
 */
public class SportsTestBean {
    private int id;
    /**
     * Every string is null until its setter is called.
     */
    private String title, description, name, videoUrl, coverimage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }
}
