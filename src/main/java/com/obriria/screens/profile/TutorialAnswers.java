/*
 * Stores one user's tutorial answers as a Realm object with plain getters and setters. Gender and
 * the units are name strings that TutorialAnswersModelConverter turns back into enums with
 * valueOf, so a string that is not an exact name makes that conversion throw.
 */
package com.obriria.screens.profile;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The user's tutorial answers as stored. Gender and the units are kept as enum names; the current and the target
 * weight share one unit.
 */
public class TutorialAnswers extends RealmObject {
    /**
     * Primary key, so Realm holds at most one object per id; it has no setter here.
     */
    @PrimaryKey
    private String id;
    /**
     * Written by convertGenderToStorageModel; null reads back as Gender.NONE.
     */
    private String gender;
    private int age;
    private double height;
    private String heightUnit;
    private double weight;
    private double targetWeight;
    private String weightUnit;

    public String getId() {
        return id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public String getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(String heightUnit) {
        this.heightUnit = heightUnit;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(double targetWeight) {
        this.targetWeight = targetWeight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
