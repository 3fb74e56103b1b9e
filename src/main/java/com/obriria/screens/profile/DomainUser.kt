/*
 * Mutable user record; name, photo path and tutorial answers may be null.
 */
package com.obriria.screens.profile

class DomainUser(
    var id: String,
    var name: String?,
    var age: Int,
    var avatarPhotoPath: String?,
    var tutorialAnswers: DomainTutorialAnswers?
)
