/*
 * Wraps one fixed drawer title; MainActivity makes one per entry of DRAWER_TITLES.
 */
package com.bravalia.live.match.DataModels;

/**
 * One drawer entry's title.
 */
public class NavDrawerModel {
    private final String title;

    public NavDrawerModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
