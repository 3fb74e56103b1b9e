/*
 * Stores and edits one user profile and its tutorial answers in a Realm database on behalf of the
 * profile screens. Every method looks up the first AFUser found, so the code works as if there is
 * only ever one user. Reads turn the stored objects into domain models through the converters, and
 * writes go through Realm transactions. initUser has to run before the other calls, and setGender
 * has to run before the age, height and weight setters, because those setters only change answers
 * that already exist.
 */
package com.obriria.db.repository

import com.obriria.data.ScreenProvider
import com.obriria.db.entity.AFUser
import com.obriria.screens.profile.DomainTutorialAnswers
import com.obriria.screens.profile.DomainUser
import com.obriria.screens.profile.HeightUnit
import com.obriria.screens.profile.TutorialAnswers
import com.obriria.screens.profile.TutorialAnswersModelConverter
import com.obriria.screens.profile.UserConverter
import com.obriria.screens.profile.UserRepository
import com.obriria.screens.profile.ValuesConverter
import com.obriria.screens.profile.WeightUnit

import io.realm.Realm

class UserRepositoryImpl (private val mRealm: Realm): UserRepository {

    /**
     * insertOrUpdate stores a fresh AFUser with whatever default values its constructor gives.
     */
    override fun initUser() {
        mRealm.executeTransaction {
            it.insertOrUpdate(AFUser())
        }
    }

    override fun isExistUser(): Boolean {
        return mRealm.where(AFUser::class.java).findFirst() != null
    }

    /**
     * The !! means this throws when no user is stored, so check isExistUser or call initUser
     * first.
     */
    override fun getUser(): DomainUser {
        return UserConverter.convertToDomainModel(mRealm.where(AFUser::class.java).findFirst()!!)
    }

    /**
     * Returns null when there is no user or when the user has no tutorial answers yet.
     */
    override fun getTutorialAnswersForUser(): DomainTutorialAnswers? {
        val user = mRealm.where(AFUser::class.java).findFirst()
        return if (user != null && null != user.tutorialAnswers) TutorialAnswersModelConverter.convertToDomainModel(user.tutorialAnswers!!) else null
    }

    override fun setName(name: String) {
        mRealm.executeTransaction {
            val user = it.where(AFUser::class.java).findFirst()
            user?.name = name
        }
    }

    /**
     * The answers object is created with the fixed key "SingleUser" and gets the gender only when
     * the user has no answers yet. If answers already exist, this call changes nothing.
     */
    override fun setGender(gender: ScreenProvider.Gender) {
        val user = mRealm.where(AFUser::class.java).findFirst()
        if (user != null && null == user.tutorialAnswers) {
            mRealm.executeTransaction {
                val tutorialAnswers = it.createObject(TutorialAnswers::class.java, "SingleUser")
                tutorialAnswers.setGender(TutorialAnswersModelConverter.convertGenderToStorageModel(gender))

                it.insertOrUpdate(tutorialAnswers)
                // The user is looked up again inside the transaction, and the new answers are
                // attached to that object.
                val user2 = it.where(AFUser::class.java).findFirst()
                if (user2 != null) {
                    user2.tutorialAnswers = tutorialAnswers
                    it.insertOrUpdate(user2)
                }
            }
        }
    }

    /**
     * Does nothing, with no error, when there is no user or no answers.
     */
    override fun setAge(age: Int) {
        mRealm.executeTransaction {
            val user = it.where(AFUser::class.java).findFirst()
            user?.tutorialAnswers?.setAge(age)
        }
    }

    override fun setHeightValues(height: Double, unit: HeightUnit) {
        mRealm.executeTransaction {
            val user = it.where(AFUser::class.java).findFirst()
            if (user != null) {
                val tutorialAnswers = user.tutorialAnswers
                if (null != tutorialAnswers) {
                    tutorialAnswers.setHeight(height)
                    tutorialAnswers.setHeightUnit(unit.name)
                }
            }
        }
    }

    override fun setWeightValues(weight: Double, unit: WeightUnit) {
        mRealm.executeTransaction {
            val user = it.where(AFUser::class.java).findFirst()
            if (user != null) {
                val tutorialAnswers = user.tutorialAnswers
                if (null != tutorialAnswers) {
                    tutorialAnswers.setWeight(weight)
                    tutorialAnswers.setWeightUnit(unit.name)
                }
            }
        }
    }

    /**
     * This also overwrites the unit that setWeightValues stores, so the current weight and the
     * target weight always share one unit.
     */
    override fun setTargetWeightValues(weight: Double, unit: WeightUnit) {
        mRealm.executeTransaction {
            val user = it.where(AFUser::class.java).findFirst()
            if (user != null) {
                val tutorialAnswers = user.tutorialAnswers
                if (null != tutorialAnswers) {
                    tutorialAnswers.setTargetWeight(weight)
                    tutorialAnswers.setWeightUnit(unit.name)
                }
            }
        }
    }

    /**
     * Convert height for weight from [HeightUnit.IN] to [HeightUnit.CM], and vice versa.
     * @param answers [DomainTutorialAnswers] model.
     */
    private fun convertHeightForWeight(answers: DomainTutorialAnswers) {
        // Skipped when there is no unit or the height is zero. Otherwise the converted value is
        // saved with the opposite unit, so IN becomes CM and CM becomes IN.
        if (answers.heightUnit != null && answers.height != 0.0) {
            val heightInCM = ValuesConverter.convertHeight(answers.height, answers.heightUnit!!)

            if (HeightUnit.IN == answers.heightUnit) {
                setHeightValues(heightInCM,HeightUnit.CM)
            } else if (HeightUnit.CM == answers.heightUnit) {
                setHeightValues(heightInCM,HeightUnit.IN)
            }
        }
    }

    /**
     * A null path is passed through as it is. Nothing is written when no user is stored.
     */
    override fun setAvatarPhotoPath(path: String?) {
        mRealm.executeTransaction {
            val user = it.where(AFUser::class.java).findFirst()
            user?.setAvatarPhotoPath(path)
        }
    }
}
