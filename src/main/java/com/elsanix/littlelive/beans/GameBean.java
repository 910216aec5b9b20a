/*
 * Holds one game entry as plain properties with getters and setters and no logic; it is built by
 * JSON parsing as in NetUtils.success, so property names must match the keys the server sends.
 */
package com.elsanix.littlelive.beans;

/**
 * A room game ("gameList"). id 1 is dice, 2 rock-paper-scissors.
 */
public class GameBean {

    private int id;
    private String name;
    private String image;
    /**
     * coin and experience arrive as text, not numbers, so parse them before any arithmetic.
     */
    private String coin;
    private String experience;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }
}
