/*
 * Routes every Realm mediator operation for a fixed set of nine model classes to the matching
 * proxy class's static methods. Each method first resolves a model class, either from a Class
 * argument or from an object. It then compares that class with Class.equals against the nine
 * classes, always in the same order, and calls the proxy for the first match. Any other class
 * reaches a final branch that throws getMissingProxyClassException (isEmbedded and
 * updateEmbeddedObject follow the same pattern). The only long-lived state is the unmodifiable
 * MODEL_CLASSES set; newInstance fills the shared object context from BaseRealm only for the
 * length of one call. Adding or removing a model means editing the set, the schema map and every
 * dispatch chain together.
 */
package io.realm;

import android.util.JsonReader;

import com.obriria.db.entity.AFAdsManagerConfiguration;
import com.obriria.db.entity.AFProductIdConfiguration;
import com.obriria.db.entity.AFRatingSpotConfiguration;
import com.obriria.db.entity.AFUser;
import com.obriria.db.entity.Action;
import com.obriria.db.entity.WeightRecord;
import com.obriria.journal.model.AnswerDto;
import com.obriria.journal.model.JournalItemDto;
import com.obriria.screens.profile.TutorialAnswers;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The comparisons below use Class.equals, so a branch matches only the exact model class.
 * Object-based methods first map a proxy instance back to its model class through getSuperclass.
 * Class-based methods take the caller's Class as given, so a caller must pass the model class
 * itself, not a proxy class or any other subclass.
 */
@RealmModule
class LibraryModuleMediator extends RealmProxyMediator {

    /**
     * Holds the nine model classes this mediator serves and is handed out by getModelClasses. The
     * same nine classes appear in every if/else chain in this class, so a class present here but
     * missing from a chain would reach that chain's exception branch at run time.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // With an initial capacity of 9, HashSet rounds its table up to 16 buckets with a resize
        // threshold of 12 (16 × 0.75), so the nine adds below never trigger a rehash. Iteration
        // order over the set is a HashSet order, not the order of the add calls.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(9);
        modelClasses.add(TutorialAnswers.class);
        modelClasses.add(AFRatingSpotConfiguration.class);
        modelClasses.add(AFAdsManagerConfiguration.class);
        modelClasses.add(AnswerDto.class);
        modelClasses.add(AFUser.class);
        modelClasses.add(JournalItemDto.class);
        modelClasses.add(Action.class);
        modelClasses.add(AFProductIdConfiguration.class);
        modelClasses.add(WeightRecord.class);
        // The mutable builder set stays local to this static block, so the unmodifiable view is
        // the only reference that escapes; any add or remove through it throws
        // UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new HashMap is built on every call, so a caller may modify the returned map without
        // affecting later calls. This differs from getModelClasses, which returns one shared set.
        // Capacity 9 again gives 16 buckets with a threshold of 12, so the nine puts never rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(9);
        infoMap.put(TutorialAnswers.class, com_obriria_screens_profile_TutorialAnswersRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AFRatingSpotConfiguration.class, com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AFAdsManagerConfiguration.class, com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AnswerDto.class, com_obriria_journal_model_AnswerDtoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AFUser.class, com_obriria_db_entity_AFUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(JournalItemDto.class, com_obriria_journal_model_JournalItemDtoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Action.class, com_obriria_db_entity_ActionRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AFProductIdConfiguration.class, com_obriria_db_entity_AFProductIdConfigurationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(WeightRecord.class, com_obriria_db_entity_WeightRecordRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass runs before the chain, so a class it rejects fails before any proxy is
        // touched. A class it accepts that is still none of the nine falls through to the final
        // throw. schemaInfo is passed unchanged to the matching proxy's static createColumnInfo.
        checkClass(clazz);

        if (clazz.equals(TutorialAnswers.class)) {
            return com_obriria_screens_profile_TutorialAnswersRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            return com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            return com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AnswerDto.class)) {
            return com_obriria_journal_model_AnswerDtoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AFUser.class)) {
            return com_obriria_db_entity_AFUserRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(JournalItemDto.class)) {
            return com_obriria_journal_model_JournalItemDtoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Action.class)) {
            return com_obriria_db_entity_ActionRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            return com_obriria_db_entity_AFProductIdConfigurationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(WeightRecord.class)) {
            return com_obriria_db_entity_WeightRecordRealmProxy.createColumnInfo(schemaInfo);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        // Each returned literal equals the simple name of the class it is matched against, for
        // example WeightRecord.class yields "WeightRecord". The strings are fixed text, so
        // renaming a model class without editing its literal here would make the two differ.
        if (clazz.equals(TutorialAnswers.class)) {
            return "TutorialAnswers";
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            return "AFRatingSpotConfiguration";
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            return "AFAdsManagerConfiguration";
        } else if (clazz.equals(AnswerDto.class)) {
            return "AnswerDto";
        } else if (clazz.equals(AFUser.class)) {
            return "AFUser";
        } else if (clazz.equals(JournalItemDto.class)) {
            return "JournalItemDto";
        } else if (clazz.equals(Action.class)) {
            return "Action";
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            return "AFProductIdConfiguration";
        } else if (clazz.equals(WeightRecord.class)) {
            return "WeightRecord";
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object comes from BaseRealm.objectContext and is filled and cleared around
        // the proxy construction below. baseRealm is typed Object and cast to BaseRealm in the set
        // call, so any other type throws ClassCastException before checkClass or any constructor
        // runs.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The set call comes before checkClass and before construction, so each proxy
            // constructor runs while the realm, row, column info, default-value flag and
            // excluded-field list are in place on the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            if (clazz.equals(TutorialAnswers.class)) {
                // Each proxy is a subtype of its model class, so clazz.cast succeeds and the new
                // proxy is returned typed as the requested model class E.
                return clazz.cast(new com_obriria_screens_profile_TutorialAnswersRealmProxy());
            } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
                return clazz.cast(new com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy());
            } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
                return clazz.cast(new com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy());
            } else if (clazz.equals(AnswerDto.class)) {
                return clazz.cast(new com_obriria_journal_model_AnswerDtoRealmProxy());
            } else if (clazz.equals(AFUser.class)) {
                return clazz.cast(new com_obriria_db_entity_AFUserRealmProxy());
            } else if (clazz.equals(JournalItemDto.class)) {
                return clazz.cast(new com_obriria_journal_model_JournalItemDtoRealmProxy());
            } else if (clazz.equals(Action.class)) {
                return clazz.cast(new com_obriria_db_entity_ActionRealmProxy());
            } else if (clazz.equals(AFProductIdConfiguration.class)) {
                return clazz.cast(new com_obriria_db_entity_AFProductIdConfigurationRealmProxy());
            } else if (clazz.equals(WeightRecord.class)) {
                return clazz.cast(new com_obriria_db_entity_WeightRecordRealmProxy());
            } else {
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs on a normal return and also when checkClass, a cast or a
            // constructor throws. The next newInstance call that uses this context therefore never
            // starts with the previous call's row or realm still set.
            objectContext.clear();
        }
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Returns the same unmodifiable set on every call rather than a copy, so all callers share
        // one instance.
        return MODEL_CLASSES;
    }

    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // The class for the chain is taken from obj itself, and checkClass is not called here. For
        // example, a managed WeightRecord is a WeightRecordRealmProxy whose superclass is
        // WeightRecord, while an unmanaged WeightRecord matches directly. A null obj fails the
        // instanceof test and then throws NullPointerException at getClass.
        if (clazz.equals(TutorialAnswers.class)) {
            // The column info is looked up from this realm's schema on each call and narrowed to
            // the proxy's own ColumnInfo subtype. update, cache and flags go to the proxy
            // unchanged, and the proxy's result is cast back to E. The other eight branches repeat
            // this shape for their own classes.
            return clazz.cast(com_obriria_screens_profile_TutorialAnswersRealmProxy.copyOrUpdate(realm, (com_obriria_screens_profile_TutorialAnswersRealmProxy.TutorialAnswersColumnInfo) realm.getSchema().getColumnInfo(TutorialAnswers.class), (TutorialAnswers) obj, update, cache, flags));
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.copyOrUpdate(realm, (com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.AFRatingSpotConfigurationColumnInfo) realm.getSchema().getColumnInfo(AFRatingSpotConfiguration.class), (AFRatingSpotConfiguration) obj, update, cache, flags));
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.copyOrUpdate(realm, (com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.AFAdsManagerConfigurationColumnInfo) realm.getSchema().getColumnInfo(AFAdsManagerConfiguration.class), (AFAdsManagerConfiguration) obj, update, cache, flags));
        } else if (clazz.equals(AnswerDto.class)) {
            return clazz.cast(com_obriria_journal_model_AnswerDtoRealmProxy.copyOrUpdate(realm, (com_obriria_journal_model_AnswerDtoRealmProxy.AnswerDtoColumnInfo) realm.getSchema().getColumnInfo(AnswerDto.class), (AnswerDto) obj, update, cache, flags));
        } else if (clazz.equals(AFUser.class)) {
            return clazz.cast(com_obriria_db_entity_AFUserRealmProxy.copyOrUpdate(realm, (com_obriria_db_entity_AFUserRealmProxy.AFUserColumnInfo) realm.getSchema().getColumnInfo(AFUser.class), (AFUser) obj, update, cache, flags));
        } else if (clazz.equals(JournalItemDto.class)) {
            return clazz.cast(com_obriria_journal_model_JournalItemDtoRealmProxy.copyOrUpdate(realm, (com_obriria_journal_model_JournalItemDtoRealmProxy.JournalItemDtoColumnInfo) realm.getSchema().getColumnInfo(JournalItemDto.class), (JournalItemDto) obj, update, cache, flags));
        } else if (clazz.equals(Action.class)) {
            return clazz.cast(com_obriria_db_entity_ActionRealmProxy.copyOrUpdate(realm, (com_obriria_db_entity_ActionRealmProxy.ActionColumnInfo) realm.getSchema().getColumnInfo(Action.class), (Action) obj, update, cache, flags));
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFProductIdConfigurationRealmProxy.copyOrUpdate(realm, (com_obriria_db_entity_AFProductIdConfigurationRealmProxy.AFProductIdConfigurationColumnInfo) realm.getSchema().getColumnInfo(AFProductIdConfiguration.class), (AFProductIdConfiguration) obj, update, cache, flags));
        } else if (clazz.equals(WeightRecord.class)) {
            return clazz.cast(com_obriria_db_entity_WeightRecordRealmProxy.copyOrUpdate(realm, (com_obriria_db_entity_WeightRecordRealmProxy.WeightRecordColumnInfo) realm.getSchema().getColumnInfo(WeightRecord.class), (WeightRecord) obj, update, cache, flags));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Nothing is returned; the effect is the proxy's write. The cache map is passed through by
        // reference, so anything the proxy records in it is visible to the caller and to later
        // calls that reuse the same map.
        if (clazz.equals(TutorialAnswers.class)) {
            com_obriria_screens_profile_TutorialAnswersRealmProxy.insert(realm, (TutorialAnswers) object, cache);
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.insert(realm, (AFRatingSpotConfiguration) object, cache);
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.insert(realm, (AFAdsManagerConfiguration) object, cache);
        } else if (clazz.equals(AnswerDto.class)) {
            com_obriria_journal_model_AnswerDtoRealmProxy.insert(realm, (AnswerDto) object, cache);
        } else if (clazz.equals(AFUser.class)) {
            com_obriria_db_entity_AFUserRealmProxy.insert(realm, (AFUser) object, cache);
        } else if (clazz.equals(JournalItemDto.class)) {
            com_obriria_journal_model_JournalItemDtoRealmProxy.insert(realm, (JournalItemDto) object, cache);
        } else if (clazz.equals(Action.class)) {
            com_obriria_db_entity_ActionRealmProxy.insert(realm, (Action) object, cache);
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            com_obriria_db_entity_AFProductIdConfigurationRealmProxy.insert(realm, (AFProductIdConfiguration) object, cache);
        } else if (clazz.equals(WeightRecord.class)) {
            com_obriria_db_entity_WeightRecordRealmProxy.insert(realm, (WeightRecord) object, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator is used for the whole collection: the first element is read here to
        // choose the proxy, and the same iterator object is later passed on so the remaining
        // elements are not read twice.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache, sized to the collection, is shared by the first-element insert and the bulk
        // insert of the rest, so both calls see the same entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips this block entirely: nothing is inserted and no exception is
        // raised, even though no class can be derived.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The first element goes through the single-object insert overload. Its class,
            // recovered through the proxy check above, decides the routing for the whole
            // collection.
            if (clazz.equals(TutorialAnswers.class)) {
                com_obriria_screens_profile_TutorialAnswersRealmProxy.insert(realm, (TutorialAnswers) object, cache);
            } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
                com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.insert(realm, (AFRatingSpotConfiguration) object, cache);
            } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
                com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.insert(realm, (AFAdsManagerConfiguration) object, cache);
            } else if (clazz.equals(AnswerDto.class)) {
                com_obriria_journal_model_AnswerDtoRealmProxy.insert(realm, (AnswerDto) object, cache);
            } else if (clazz.equals(AFUser.class)) {
                com_obriria_db_entity_AFUserRealmProxy.insert(realm, (AFUser) object, cache);
            } else if (clazz.equals(JournalItemDto.class)) {
                com_obriria_journal_model_JournalItemDtoRealmProxy.insert(realm, (JournalItemDto) object, cache);
            } else if (clazz.equals(Action.class)) {
                com_obriria_db_entity_ActionRealmProxy.insert(realm, (Action) object, cache);
            } else if (clazz.equals(AFProductIdConfiguration.class)) {
                com_obriria_db_entity_AFProductIdConfigurationRealmProxy.insert(realm, (AFProductIdConfiguration) object, cache);
            } else if (clazz.equals(WeightRecord.class)) {
                com_obriria_db_entity_WeightRecordRealmProxy.insert(realm, (WeightRecord) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // After the first element is consumed, the iterator points at the second element. For
            // three WeightRecords, the first is inserted above, then this iterator, now at element
            // two, goes to WeightRecordRealmProxy.insert(realm, iterator, cache) for elements two
            // and three. A one-element collection stops here.
            if (iterator.hasNext()) {
                // Only the first element's class is checked. Every later element goes to this same
                // proxy's iterator overload, whatever its own class is.
                if (clazz.equals(TutorialAnswers.class)) {
                    com_obriria_screens_profile_TutorialAnswersRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
                    com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
                    com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AnswerDto.class)) {
                    com_obriria_journal_model_AnswerDtoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AFUser.class)) {
                    com_obriria_db_entity_AFUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(JournalItemDto.class)) {
                    com_obriria_journal_model_JournalItemDtoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Action.class)) {
                    com_obriria_db_entity_ActionRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AFProductIdConfiguration.class)) {
                    com_obriria_db_entity_AFProductIdConfigurationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(WeightRecord.class)) {
                    com_obriria_db_entity_WeightRecordRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Resolves the class exactly like insert, then calls the proxy's insertOrUpdate instead.
        // The cache map is again passed through by reference and shared with the caller.
        if (clazz.equals(TutorialAnswers.class)) {
            com_obriria_screens_profile_TutorialAnswersRealmProxy.insertOrUpdate(realm, (TutorialAnswers) obj, cache);
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.insertOrUpdate(realm, (AFRatingSpotConfiguration) obj, cache);
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.insertOrUpdate(realm, (AFAdsManagerConfiguration) obj, cache);
        } else if (clazz.equals(AnswerDto.class)) {
            com_obriria_journal_model_AnswerDtoRealmProxy.insertOrUpdate(realm, (AnswerDto) obj, cache);
        } else if (clazz.equals(AFUser.class)) {
            com_obriria_db_entity_AFUserRealmProxy.insertOrUpdate(realm, (AFUser) obj, cache);
        } else if (clazz.equals(JournalItemDto.class)) {
            com_obriria_journal_model_JournalItemDtoRealmProxy.insertOrUpdate(realm, (JournalItemDto) obj, cache);
        } else if (clazz.equals(Action.class)) {
            com_obriria_db_entity_ActionRealmProxy.insertOrUpdate(realm, (Action) obj, cache);
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            com_obriria_db_entity_AFProductIdConfigurationRealmProxy.insertOrUpdate(realm, (AFProductIdConfiguration) obj, cache);
        } else if (clazz.equals(WeightRecord.class)) {
            com_obriria_db_entity_WeightRecordRealmProxy.insertOrUpdate(realm, (WeightRecord) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // As in the bulk insert: one iterator, one cache sized to the collection and shared by
        // both calls, and no work at all for an empty collection.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
            // The first element is written through the single-object insertOrUpdate. Its class
            // then routes the rest of the collection.
            if (clazz.equals(TutorialAnswers.class)) {
                com_obriria_screens_profile_TutorialAnswersRealmProxy.insertOrUpdate(realm, (TutorialAnswers) object, cache);
            } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
                com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.insertOrUpdate(realm, (AFRatingSpotConfiguration) object, cache);
            } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
                com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.insertOrUpdate(realm, (AFAdsManagerConfiguration) object, cache);
            } else if (clazz.equals(AnswerDto.class)) {
                com_obriria_journal_model_AnswerDtoRealmProxy.insertOrUpdate(realm, (AnswerDto) object, cache);
            } else if (clazz.equals(AFUser.class)) {
                com_obriria_db_entity_AFUserRealmProxy.insertOrUpdate(realm, (AFUser) object, cache);
            } else if (clazz.equals(JournalItemDto.class)) {
                com_obriria_journal_model_JournalItemDtoRealmProxy.insertOrUpdate(realm, (JournalItemDto) object, cache);
            } else if (clazz.equals(Action.class)) {
                com_obriria_db_entity_ActionRealmProxy.insertOrUpdate(realm, (Action) object, cache);
            } else if (clazz.equals(AFProductIdConfiguration.class)) {
                com_obriria_db_entity_AFProductIdConfigurationRealmProxy.insertOrUpdate(realm, (AFProductIdConfiguration) object, cache);
            } else if (clazz.equals(WeightRecord.class)) {
                com_obriria_db_entity_WeightRecordRealmProxy.insertOrUpdate(realm, (WeightRecord) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // The remaining elements, starting at the second, go to the first element's proxy
            // through its iterator overload. Their own classes are not checked.
            if (iterator.hasNext()) {
                if (clazz.equals(TutorialAnswers.class)) {
                    com_obriria_screens_profile_TutorialAnswersRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
                    com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
                    com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AnswerDto.class)) {
                    com_obriria_journal_model_AnswerDtoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AFUser.class)) {
                    com_obriria_db_entity_AFUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(JournalItemDto.class)) {
                    com_obriria_journal_model_JournalItemDtoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Action.class)) {
                    com_obriria_db_entity_ActionRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AFProductIdConfiguration.class)) {
                    com_obriria_db_entity_AFProductIdConfigurationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(WeightRecord.class)) {
                    com_obriria_db_entity_WeightRecordRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // checkClass runs before dispatch. The update flag and JSON object go unchanged to the
        // proxy, and any JSONException the proxy throws propagates to the caller through this
        // method's throws clause.
        checkClass(clazz);

        if (clazz.equals(TutorialAnswers.class)) {
            return clazz.cast(com_obriria_screens_profile_TutorialAnswersRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AnswerDto.class)) {
            return clazz.cast(com_obriria_journal_model_AnswerDtoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AFUser.class)) {
            return clazz.cast(com_obriria_db_entity_AFUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(JournalItemDto.class)) {
            return clazz.cast(com_obriria_journal_model_JournalItemDtoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(Action.class)) {
            return clazz.cast(com_obriria_db_entity_ActionRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFProductIdConfigurationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(WeightRecord.class)) {
            return clazz.cast(com_obriria_db_entity_WeightRecordRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Unlike the JSONObject path, no update flag is passed; the proxy reads from the supplied
        // JsonReader. Any IOException it throws propagates unchanged.
        checkClass(clazz);

        if (clazz.equals(TutorialAnswers.class)) {
            return clazz.cast(com_obriria_screens_profile_TutorialAnswersRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AnswerDto.class)) {
            return clazz.cast(com_obriria_journal_model_AnswerDtoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AFUser.class)) {
            return clazz.cast(com_obriria_db_entity_AFUserRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(JournalItemDto.class)) {
            return clazz.cast(com_obriria_journal_model_JournalItemDtoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(Action.class)) {
            return clazz.cast(com_obriria_db_entity_ActionRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFProductIdConfigurationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(WeightRecord.class)) {
            return clazz.cast(com_obriria_db_entity_WeightRecordRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // The class here comes from getSuperclass with no proxy check, unlike copyOrUpdate. It
        // therefore names realmObject's own model class only when realmObject is a proxy instance;
        // an unmanaged WeightRecord yields WeightRecord's parent class rather than WeightRecord.
        // Each proxy receives a starting depth of 0 along with maxDepth and the shared cache.
        if (clazz.equals(TutorialAnswers.class)) {
            return clazz.cast(com_obriria_screens_profile_TutorialAnswersRealmProxy.createDetachedCopy((TutorialAnswers) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFRatingSpotConfigurationRealmProxy.createDetachedCopy((AFRatingSpotConfiguration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFAdsManagerConfigurationRealmProxy.createDetachedCopy((AFAdsManagerConfiguration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AnswerDto.class)) {
            return clazz.cast(com_obriria_journal_model_AnswerDtoRealmProxy.createDetachedCopy((AnswerDto) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AFUser.class)) {
            return clazz.cast(com_obriria_db_entity_AFUserRealmProxy.createDetachedCopy((AFUser) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(JournalItemDto.class)) {
            return clazz.cast(com_obriria_journal_model_JournalItemDtoRealmProxy.createDetachedCopy((JournalItemDto) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(Action.class)) {
            return clazz.cast(com_obriria_db_entity_ActionRealmProxy.createDetachedCopy((Action) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            return clazz.cast(com_obriria_db_entity_AFProductIdConfigurationRealmProxy.createDetachedCopy((AFProductIdConfiguration) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(WeightRecord.class)) {
            return clazz.cast(com_obriria_db_entity_WeightRecordRealmProxy.createDetachedCopy((WeightRecord) realmObject, 0, maxDepth, cache));
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // All nine classes return false. No checkClass call precedes the chain, so a null clazz
        // throws NullPointerException at the first equals, and any other class reaches the
        // missing-proxy exception.
        if (clazz.equals(TutorialAnswers.class)) {
            return false;
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
            return false;
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
            return false;
        } else if (clazz.equals(AnswerDto.class)) {
            return false;
        } else if (clazz.equals(AFUser.class)) {
            return false;
        } else if (clazz.equals(JournalItemDto.class)) {
            return false;
        } else if (clazz.equals(Action.class)) {
            return false;
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
            return false;
        } else if (clazz.equals(WeightRecord.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedSource, E managedTarget, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Every branch of this chain throws, so the method never returns normally. The nine known
        // classes get the not-embedded exception, which agrees with isEmbedded returning false for
        // each of them. The class is taken from managedTarget's superclass, so managedTarget is
        // expected to be a proxy instance.
        Class clazz = managedTarget.getClass().getSuperclass();
        if (clazz.equals(TutorialAnswers.class)) {
             // The message argument is the fully qualified class name, unlike the simple names
             // returned by getSimpleClassNameImpl.
             throw getNotEmbeddedClassException("com.obriria.screens.profile.TutorialAnswers");
        } else if (clazz.equals(AFRatingSpotConfiguration.class)) {
             throw getNotEmbeddedClassException("com.obriria.db.entity.AFRatingSpotConfiguration");
        } else if (clazz.equals(AFAdsManagerConfiguration.class)) {
             throw getNotEmbeddedClassException("com.obriria.db.entity.AFAdsManagerConfiguration");
        } else if (clazz.equals(AnswerDto.class)) {
             throw getNotEmbeddedClassException("com.obriria.journal.model.AnswerDto");
        } else if (clazz.equals(AFUser.class)) {
             throw getNotEmbeddedClassException("com.obriria.db.entity.AFUser");
        } else if (clazz.equals(JournalItemDto.class)) {
             throw getNotEmbeddedClassException("com.obriria.journal.model.JournalItemDto");
        } else if (clazz.equals(Action.class)) {
             throw getNotEmbeddedClassException("com.obriria.db.entity.Action");
        } else if (clazz.equals(AFProductIdConfiguration.class)) {
             throw getNotEmbeddedClassException("com.obriria.db.entity.AFProductIdConfiguration");
        } else if (clazz.equals(WeightRecord.class)) {
             throw getNotEmbeddedClassException("com.obriria.db.entity.WeightRecord");
        } else {
             throw getMissingProxyClassException(clazz);
        }
    }

    @Override
    public boolean transformerApplied() {
        // A constant true regardless of class or state; nothing in this class changes it.
        return true;
    }
}
