/*
 * Mutable holder with an integer ID and four strings (trainingtest, description, image and time),
 * exposed through plain getters and setters. time is kept as given without parsing, and unset
 * fields stay null.
 */
package com.example.user.energymicrogym;

/**
 * One row of the overview, training category and message lists.
 */
public class TrainTestBean {
    private int ID;
    private String trainingtest, description, image, time;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTrainingtest() {
        return trainingtest;
    }

    public void setTrainingtest(String trainingtest) {
        this.trainingtest = trainingtest;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
