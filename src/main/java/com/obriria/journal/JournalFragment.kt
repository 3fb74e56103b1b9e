/*
 * Shows a journal feed in a RecyclerView. Cached entries from the Realm journal repository are
 * shown first, and when the device is online LoadJournalInteractor fetches fresh entries, which
 * are saved and then replace them. If the cache is empty and there is no connection, a no-internet
 * layout is shown and the fragment listens to the connectivity provider until it can load. Screen
 * time is measured for analytics either through onResume/onPause or, when created with
 * fragmentWillChangeHidden, through onHiddenChanged. Opening an article sets openedArticle, so
 * leaving for the article and coming back is not counted as a close and a reopen.
 */
package com.obriria.journal

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obriria.afbilling.R
import com.obriria.billing.configuration.AFJournalConfiguration
import com.obriria.billing.validation.utils.ValidationUtils
import com.obriria.data.AFDataManager
import com.obriria.db.repository.AFRealmDatabase
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.journal.adapter.JournalAdapter
import com.obriria.journal.model.JournalItem
import com.obriria.journal.model.toArticleData
import com.obriria.log.Logger
import com.obriria.network.provider.base.ConnectivityProvider
import com.obriria.network.provider.hasInternet
import com.obriria.rating.AFRatingManager
import com.obriria.screens.profile.Converter
import com.obriria.screens.profile.WeightUnit
import com.obriria.screens.utils.formatDouble
import com.obriria.screens.utils.px
import com.obriria.screens.weight.UpdateWeightDialogFragment
import com.obriria.sizefactor.SizeFactorFragment
import com.obriria.utils.RecyclerViewMargin
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

class JournalFragment : SizeFactorFragment(), ConnectivityProvider.ConnectivityStateListener {

    private var goal: String = ""
    /**
     * Called after the weight dialog returns, once the weight card has been refreshed from the
     * user repository.
     */
    var onWeightTrackListener: ((weightHandled: Double, goalWeightHandled: Double) -> Unit)? = null
    /**
     * Holds each opened article position only once, so its size is the count of distinct articles
     * reported when the screen closes.
     */
    private var openedArticlesPositions: MutableList<Int> = mutableListOf()
    /**
     * Set when an article activity starts. The next trackScreenClosed then sends no event, and the
     * next trackScreenOpened keeps the earlier start time.
     */
    private var openedArticle = false
    /**
     * Used only in hidden mode, so that a hide reports a close only after a show has started
     * timing.
     */
    private var isJournalStarted = false
    /**
     * Read from the arguments. When true, visibility is tracked by onHiddenChanged and the
     * resume/pause tracking is skipped.
     */
    private var fragmentWillChangeHidden = false
    /**
     * Start of the current viewing period in epoch milliseconds; the close event reports the time
     * elapsed since then.
     */
    private var screenOpenedTime = 0L
    /**
     * Set once the list reaches its bottom and is never reset here, so the close event reports
     * whether the end was reached at any point.
     */
    private var scrolledTillEnd = false
    /**
     * True while the no-internet layout is shown; onStart and onStateChange use it to decide
     * whether to listen and load.
     */
    private var isWaitingForInternetConnection = false
    /**
     * Set when a load starts, so that losing the connection can cancel the running call.
     */
    private var isJournalLoadingInProgress = false
    /**
     * Lazy, so requireContext is only called once the fragment is attached.
     */
    private val provider by lazy { ConnectivityProvider.createProvider(requireContext()) }
    private val remoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            // The XML defaults supply values until fetched values are activated.
            setDefaultsAsync(R.xml.remote_config)
        }
    }
    /**
     * Default configuration, replaced when the Remote Config fetch completes.
     */
    private var journalConfiguration = AFJournalConfiguration()

    private val realmDatabase: AFRealmDatabase by lazy {
        AFRealmDatabase.getInstance()
    }

    private val journalAdapter by lazy {
        JournalAdapter(
            onButtonWeightUpdateClickListener = {
                UpdateWeightDialogFragment { weightHandled, goalWeightHandled ->
                    JournalAnalytics.trackWeightUpdateEvent(requireContext(), weightHandled, goalWeightHandled, goal)
                    // Reloads the weight from the user repository and refreshes the adapter's
                    // weight card before the outside listener is told.
                    updateWeight()
                    onWeightTrackListener?.invoke(weightHandled, goalWeightHandled)
                }.show(childFragmentManager, UpdateWeightDialogFragment.TAG)
            },
            onButtonRatingClickListener = { rated ->
                when {
                    // A positive answer sets the "Journal" action URL before the yes action runs;
                    // a negative answer only runs the no action.
                    rated -> {
                        AFRatingManager.instance.setActionUrl("Journal", false)
                        AFRatingManager.instance.onYesClickAction(
                            activity as AppCompatActivity,
                            "Journal"
                        )
                    }
                    !rated -> {
                        AFRatingManager.instance.onNoClickAction(
                            activity as AppCompatActivity,
                            "Journal"
                        )
                    }
                }
            },
            onButtonAnswerSelected = { id, selectedIndex ->
                updateSelectedIndex(id, selectedIndex)
            },
            onBlockArticleClickListener = { data, position ->
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_ARTICLE)
                val articlePosition = openedArticlesPositions.firstOrNull { it == position }
                if (articlePosition == null) {
                    // Only the first opening of a position is recorded, so opening the same
                    // article twice counts once.
                    openedArticlesPositions.add(position)
                }
                openedArticle = true
                ArticleDetailActivity.start(activity as Activity, data.toArticleData(), journalConfiguration.styles)
            },
            onBlockArticleImageClickListener = { data, position ->
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_ARTICLE_BIG)
                val articleBigPosition = openedArticlesPositions.firstOrNull { it == position }
                if (articleBigPosition == null) {
                    // Uses the same list as plain article taps, so a big and a small tap on one
                    // position count once.
                    openedArticlesPositions.add(position)
                }
                openedArticle = true
                ArticleDetailActivity.start(activity as Activity, data.toArticleData(), journalConfiguration.styles)
            },
            onBlockQuoteClickListener = {
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_QUOTE)
            },
            onBlockWeightClickListener = {
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_WEIGHT)
            },
            onBlockFactClickListener = {
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_FACT)
            },
            onBlockQuizClickListener = {
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_QUIZ)
            },
            onBlockSurveyClickListener = {
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_SURVEY)
            },
            onBlockReviewClickListener = {
                JournalAnalytics.trackInnerTapEvent(requireContext(), JournalAnalytics.EVENT_JOURNAL_PARAM_VALUE_REVIEW)
            },
            onQuizDetailsReceived = { liked ->
                JournalAnalytics.trackQuizDetailsEvent(requireContext(), liked)
            }
        )
    }

    /**
     * Acts only in hidden mode. A hide sends a close event only if a show started timing, and each
     * show restarts it.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (fragmentWillChangeHidden) {
            if (hidden) {
                if (isJournalStarted) {
                    isJournalStarted = false
                    trackScreenClosed()
                }
            } else {
                isJournalStarted = true
                trackScreenOpened()
            }
        }
    }

    /**
     * In the default mode, each resume starts a viewing period unless the app is returning from an
     * article.
     */
    override fun onResume() {
        super.onResume()
        if (fragmentWillChangeHidden) {
            // Coming back from an article resumes the fragment without showing it again, so the
            // article's flag is cleared here and the next hide reports the close.
            openedArticle = false
            return
        }
        trackScreenOpened()
    }

    override fun onPause() {
        super.onPause()
        // In hidden mode the close is reported by onHiddenChanged instead, so pausing to open an
        // article sends nothing.
        if (fragmentWillChangeHidden) return
        trackScreenClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing goal becomes the empty string, which is then passed to the weight-update
        // analytics.
        goal = arguments?.getString(GOAL, "") ?: ""
        fragmentWillChangeHidden = arguments?.getBoolean(WILL_CHANGE_HIDDEN, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_journal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The config fetch starts before the list is built. journalConfiguration is set when the
        // fetch completes; until then articles open with the default, empty styles.
        getArticleStyles()
        setupViews()
    }

    /**
     * A returning connection swaps the no-internet layout for the progress bar and loads. Losing
     * the connection during a load cancels the running call.
     */
    override fun onStateChange(state: ConnectivityProvider.NetworkState) {
        val hasInternet = state.hasInternet()
        if (hasInternet && isWaitingForInternetConnection) {
            isWaitingForInternetConnection = false
            requireView().findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.layoutNoInternetConnection).visibility = View.GONE
            loadJournal()
        }
        if (!hasInternet && isJournalLoadingInProgress) {
            LoadJournalInteractor().cancelRunningCall()
        }
    }

    override fun onStart() {
        super.onStart()
        // A journal still waiting for a connection listens again, and loads if it came back
        // while the fragment was stopped.
        if (isWaitingForInternetConnection) {
            provider.addListener(this)
            // Checks the current state at once, because no change callback comes for a connection
            // that came back while the listener was removed.
            onStateChange(provider.getNetworkState())
        }
    }

    override fun onStop() {
        super.onStop()
        // The listener added in checkListAndShow is removed here, so no view work runs after the
        // fragment stops; onStart adds it again.
        provider.removeListener(this)
    }

    fun updateGoal(goal: String) {
        this.goal = goal
    }

    fun updateWeight() {
        this.setWeight()
        notifyWeightUpdated()
    }

    /**
     * After an article, the start time is kept, so the reported duration includes reading time.
     * For example, opened at 10000 ms, article opened at 15000 ms and screen closed at 30000 ms
     * gives 20000 ms.
     */
    private fun trackScreenOpened() {
        if (openedArticle) {
            openedArticle = false
        } else {
            screenOpenedTime = System.currentTimeMillis()
        }
    }

    /**
     * Sends nothing while an article is open; the period continues until the journal itself is
     * closed.
     */
    private fun trackScreenClosed() {
        if (!openedArticle) {
            JournalAnalytics.trackScreenClosedEvent(
                activity?.applicationContext,
                (System.currentTimeMillis() - screenOpenedTime),
                openedArticlesPositions.size,
                scrolledTillEnd
            )
        }
    }

    /**
     * Each call makes its own LiveData. The coroutine posts the result, and an observer tied to
     * viewLifecycleOwner drops any result that arrives after the view is destroyed.
     */
    private fun loadJournal() {
        val journalDataLiveData = MutableLiveData<List<JournalItem>>()
        lifecycleScope.launch {
            val installDate = ValidationUtils.InstallTime.get(requireContext())
            // The install date is sent to the loader as a yyyy-MM-dd string formatted in the
            // default locale.
            val payday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(installDate)
            isJournalLoadingInProgress = true
            val data = LoadJournalInteractor().loadJournal(payday)
            journalDataLiveData.postValue(data)
        }
        journalDataLiveData.observe(viewLifecycleOwner) {
            // A failed load gives an empty list, which keeps the cache and the shown list.
            if (it.isEmpty()) return@observe
            // The new entries are saved before they are shown, so the next cached display starts
            // from them.
            realmDatabase.journalRepository.saveJournal(it)
            checkListAndShow(it.toMutableList())
        }
    }

    private fun getArticleStyles() {
        // Firebase treats 720 as the minimum fetch interval in seconds (12 minutes). Both branches
        // parse the configuration; after a failure it comes from earlier-activated or default
        // values.
        remoteConfig.fetch(720).addOnCompleteListener { task ->
            journalConfiguration = if (task.isSuccessful) {
                Logger.logDataManager("Fetch Succeeded")
                // Activation makes the fetched values the ones getString reads.
                remoteConfig.activate()
                getJournalConfig()
            } else {
                Logger.logDataManager("Fetch Failed")
                getJournalConfig()
            }
        }
    }

    private fun getJournalConfig(): AFJournalConfiguration {
        val json = remoteConfig.getString("journal_configuration")
        // Parses the "journal_configuration" Remote Config string as JSON into the configuration
        // object.
        return Gson().fromJson(json, AFJournalConfiguration::class.java)
    }

    private fun setupViews() {
        requireView().findViewById<RecyclerView>(R.id.rvJournal).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = journalAdapter
            setHasFixedSize(true)
            // Keeps up to 20 off-screen item views without rebinding them.
            setItemViewCacheSize(20)
            addItemDecoration(RecyclerViewMargin(24.px, 1))
        }
        requireView().findViewById<RecyclerView>(R.id.rvJournal).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false only at the bottom. This is checked on every
                // scroll-state change, so the event can be sent more than once.
                if (!recyclerView.canScrollVertically(1)) {
                    scrolledTillEnd = true
                    JournalAnalytics.trackScrolledTillEndEvent(requireContext())
                }
            }
        })
        // Cached entries are shown at once, without waiting for the network; when online the
        // journal is loaded too and replaces them.
        val journal = realmDatabase.journalRepository.getJournal().toMutableList()
        checkListAndShow(journal)
        // When offline, only the cache is shown; with an empty cache, checkListAndShow has already
        // started listening for a connection.
        if (provider.getNetworkState().hasInternet()) loadJournal()
        this.setWeight()
    }

    private fun checkListAndShow(journal: MutableList<JournalItem>) {
        // Empty and offline shows the no-internet layout and starts listening. Empty and online
        // leaves the views as they are, with the progress bar showing until loadJournal delivers.
        if (journal.isEmpty() && !provider.getNetworkState().hasInternet()) {
            requireView().findViewById<RecyclerView>(R.id.rvJournal).visibility = View.GONE
            requireView().findViewById<View>(R.id.layoutNoInternetConnection).visibility = View.VISIBLE
            isWaitingForInternetConnection = true
            provider.addListener(this)
        }
        if (journal.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvJournal).visibility = View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
            requireView().findViewById<View>(R.id.layoutNoInternetConnection).visibility = View.GONE
        }
        // Drop the rating card unless a rating prompt may be shown on the journal
        journal.removeAll {
            // A rating card stays only if the rating repository allows a "Journal" prompt for the
            // current session count and the preference is not explicitly false; a null preference
            // counts as allowed.
            it.type == "rating" && !(AFDataManager.instance.sessionCount.let { sessionCount ->
                AFRealmDatabase.getInstance().ratingRepository.canShowRating(
                    "Journal",
                    sessionCount
                )
            } && AFSharedPreferencesManager.getInstance().showRatingOnJournal != false)
        }
        // Assigned after filtering, so the adapter never receives a hidden rating card.
        journalAdapter.adapterDataList = journal
    }

    private fun updateSelectedIndex(
        id: String,
        selectedIndex: Int
    ) {
        realmDatabase.journalRepository.updateSelectedIndex(id, selectedIndex)
    }

    /**
     * The stored weight is treated as kilograms. For LB users it is converted with Converter and
     * formatted; otherwise it is shown as is. Nothing is set if the user has no tutorial answers.
     */
    private fun setWeight() {
        realmDatabase.userRepository.getUser().tutorialAnswers?.let { tutorialAnswers ->
            val weight = if (tutorialAnswers.weightUnit == WeightUnit.LB) {
                Converter().kgToLib(tutorialAnswers.weight).formatDouble()
            } else "${tutorialAnswers.weight}"
            journalAdapter.weight =
                Pair(weight, tutorialAnswers.weightUnit)
        }
    }

    private fun notifyWeightUpdated() {
        journalAdapter.onWeightUpdated()
    }

    companion object {

        /**
         * Argument keys read back in onCreate.
         */
        private const val GOAL = "GOAL"
        private const val WILL_CHANGE_HIDDEN = "WILL_CHANGE_HIDDEN"

        @JvmStatic
        fun newInstance(goal: String, fragmentWillChangeHidden: Boolean = false) =
            JournalFragment().apply {
                arguments = Bundle().apply { 
                    putString(GOAL, goal) 
                    putBoolean(WILL_CHANGE_HIDDEN, fragmentWillChangeHidden)
                }
            }
    }
}
