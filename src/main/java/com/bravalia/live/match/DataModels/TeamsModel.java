package com.bravalia.live.match.DataModels;

/**
 * One team of the Teams screen. Teams passes the team address as both id and url, and the name as
 * both name and full name.
 */
public class TeamsModel {
    private final String id, name, fullName, image, squad, url;

    public TeamsModel(String id, String name, String fullName, String image, String squad, String url) {
        this.id = id;
        this.name = name;
        this.fullName = fullName;
        this.image = image;
        this.squad = squad;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSquad() {
        return squad;
    }
}
