/*
 * Plain holder with an integer ID and seven strings, each read and set through its own getter and
 * setter. Values are stored exactly as given, with no checks. CirtificationAdapter reads only the
 * title and image.
 */
package com.example.user.energymicrogym;

/**
 * One row of the event, service and certificate lists.
 */
public class EventTestBean {
    private int ID;
    /**
     * All strings start as null, so a reader gets null for any field that was never set.
     */
    private String trainingtest, day, name, title, location, image, eventto;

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

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getEventto() {
        return eventto;
    }

    public void setEventto(String eventto) {
        this.eventto = eventto;
    }
}
