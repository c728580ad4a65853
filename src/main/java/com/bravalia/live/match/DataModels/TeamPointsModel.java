package com.bravalia.live.match.DataModels;

/**
 * One side's row of the points table. Every figure is kept as the String the feed gave.
 */
public class TeamPointsModel {
    private final String shortName, played, won, lost, tied, points;

    public TeamPointsModel(String shortName, String played, String won, String lost, String tied, String points) {
        this.shortName = shortName;
        this.played = played;
        this.won = won;
        this.lost = lost;
        this.tied = tied;
        this.points = points;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPlayed() {
        return played;
    }

    public String getWon() {
        return won;
    }

    public String getLost() {
        return lost;
    }

    public String getTied() {
        return tied;
    }

    public String getPoints() {
        return points;
    }
}
