/*
 * Realm entity for the single user row: a name, an avatar photo path and the tutorial answers,
 * read and written through plain getters and setters, while the id stays fixed.
 */
package com.obriria.db.entity;

import com.obriria.screens.profile.TutorialAnswers;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The one user of the app (fixed id), with the answers given in the tutorial.
 */
public class AFUser extends RealmObject {
    @PrimaryKey
    private String id = "SingleUser";
    private String name;
    private String avatarPhotoPath;
    private TutorialAnswers tutorialAnswers;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarPhotoPath() {
        return avatarPhotoPath;
    }

    public void setAvatarPhotoPath(String avatarPhotoPath) {
        this.avatarPhotoPath = avatarPhotoPath;
    }

    public TutorialAnswers getTutorialAnswers() {
        return tutorialAnswers;
    }

    public void setTutorialAnswers(TutorialAnswers tutorialAnswers) {
        this.tutorialAnswers = tutorialAnswers;
    }
}
