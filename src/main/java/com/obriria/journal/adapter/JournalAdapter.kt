/*
 * Renders the journal feed as a RecyclerView of mixed content blocks, followed by one "come back
 * tomorrow" footer whenever the list has any data. getItemViewType maps each JournalItem's type
 * string to an ItemType index, onCreateViewHolder inflates the matching layout for that index, and
 * onBindViewHolder converts the item with a to* extension and hands it to the holder. The inner
 * view holders share the adapter's adapterDataList and weight, and report user actions through the
 * constructor callbacks. Rating clicks remove items from the list and quiz or survey clicks write
 * the chosen answer back into it, so the list is both read and changed while it is displayed.
 */
package com.obriria.journal.adapter

import android.content.res.Configuration
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obriria.afbilling.R
import com.obriria.db.shared.preferences.AFSharedPreferencesManager
import com.obriria.journal.model.JournalItem
import com.obriria.journal.model.list.Article
import com.obriria.journal.model.list.ArticleImage
import com.obriria.journal.model.list.Fact
import com.obriria.journal.model.list.Quiz
import com.obriria.journal.model.list.Quote
import com.obriria.journal.model.list.Survey
import com.obriria.journal.model.toArticle
import com.obriria.journal.model.toArticleImage
import com.obriria.journal.model.toFact
import com.obriria.journal.model.toQuiz
import com.obriria.journal.model.toQuote
import com.obriria.journal.model.toSurvey
import com.obriria.screens.profile.WeightUnit
import com.obriria.screens.utils.px
import com.obriria.sizefactor.SizeFactorViewHolder
import com.obriria.utils.BitmapTransform
import com.obriria.utils.RoundedTransformation
import com.obriria.utils.whenAppIs
import com.google.android.material.card.MaterialCardView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Every callback is invoked only from a view holder click handler. Some handlers fire two or three
 * callbacks in a fixed order: first the block-specific action, then the generic block click, and
 * for quizzes finally the answer validity.
 */
class JournalAdapter(
    private val onButtonWeightUpdateClickListener: () -> Unit,
    private val onButtonRatingClickListener: (isPositive: Boolean) -> Unit,
    private val onButtonAnswerSelected: (blockId: String, answerIndex: Int) -> Unit,
    private val onBlockArticleClickListener: (article: Article, position: Int) -> Unit,
    private val onBlockArticleImageClickListener: (articleImage: ArticleImage, position: Int) -> Unit,
    private val onBlockQuoteClickListener: () -> Unit,
    private val onBlockWeightClickListener: () -> Unit,
    private val onBlockFactClickListener: () -> Unit,
    private val onBlockQuizClickListener: () -> Unit,
    private val onBlockSurveyClickListener: () -> Unit,
    private val onBlockReviewClickListener: () -> Unit,
    private val onQuizDetailsReceived: (Boolean) -> Unit,
): RecyclerView.Adapter<JournalAdapter.BaseViewHolder<*>>() {

    /**
     * Assigning a new list rebinds everything. Changing the list in place does not notify by
     * itself; removeRatings sends its own notifications. Holders also keep per-item state here,
     * such as selectedAnswerIndex.
     */
    var adapterDataList: MutableList<JournalItem> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Holds the weight value text and an optional unit for the weight block. Assigning it does not
     * redraw anything, so callers follow it with onWeightUpdated.
     */
    var weight: Pair<String, WeightUnit?>? = null

    /**
     * viewType is always a value returned by getItemViewType, and any other index throws. QUIZ and
     * SURVEY inflate the same survey block layout and differ only in title text and answer adapter
     * settings.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        return when (viewType) {
            ItemType.WEIGHT_UPDATE.typeIndex -> {
                WeightUpdateViewHolder(parent.inflateLayout(R.layout.item_journal_weight_block))
            }
            ItemType.RATING.typeIndex -> {
                RatingViewHolder(parent.inflateLayout(R.layout.item_journal_review_block))
            }
            ItemType.QUIZ.typeIndex -> {
                QuizViewHolder(parent.inflateLayout(R.layout.item_journal_survey_block))
            }
            ItemType.QUOTE.typeIndex -> {
                QuoteViewHolder(parent.inflateLayout(R.layout.item_journal_quote_block))
            }
            ItemType.SURVEY.typeIndex -> {
                SurveyViewHolder(parent.inflateLayout(R.layout.item_journal_survey_block))
            }
            ItemType.FACT.typeIndex -> {
                FactViewHolder(parent.inflateLayout(R.layout.item_journal_interesting_fact_block))
            }
            ItemType.ARTICLE_IMAGE.typeIndex -> {
                ArticleImageViewHolder(parent.inflateLayout(R.layout.item_journal_image_article_block))
            }
            ItemType.ARTICLE.typeIndex -> {
                ArticleViewHolder(parent.inflateLayout(R.layout.item_journal_article_block))
            }
            ItemType.COME_BACK_TOMORROW.typeIndex -> {
                ComeBackTomorrowViewHolder(parent.inflateLayout(R.layout.item_journal_come_back_tomorrow))
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // The trailing footer position has no own data item, so the last item is used
        val item = if (position == adapterDataList.size) adapterDataList[position - 1] else adapterDataList[position]
        // Dispatch is by holder class, not by item type, so each holder converts the JournalItem
        // through its own to* extension. The weight and rating holders receive only the type
        // string, with a null type passed as an empty string.
        when (holder) {
            is WeightUpdateViewHolder -> holder.bind(item.type ?: "", position)
            is RatingViewHolder -> holder.bind(item.type ?: "", position)
            is QuizViewHolder -> holder.bind(item.toQuiz(), position)
            is QuoteViewHolder -> holder.bind(item.toQuote(), position)
            is SurveyViewHolder -> holder.bind(item.toSurvey(), position)
            is FactViewHolder -> holder.bind(item.toFact(), position)
            is ArticleImageViewHolder -> holder.bind(item.toArticleImage(), position)
            is ArticleViewHolder -> holder.bind(item.toArticle(), position)
            is ComeBackTomorrowViewHolder -> holder.bind("", position)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * The footer check must come first, because adapterDataList[size] would be out of range. For
     * example, with 3 items, positions 0 to 2 are resolved by type and position 3 is
     * COME_BACK_TOMORROW. An item whose type matches no typeName throws, so every type in the data
     * must be one of the eight listed here.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == adapterDataList.size -> {
                ItemType.COME_BACK_TOMORROW.typeIndex
            }
            adapterDataList[position].type == ItemType.WEIGHT_UPDATE.typeName -> {
                ItemType.WEIGHT_UPDATE.typeIndex
            }
            adapterDataList[position].type == ItemType.RATING.typeName -> {
                ItemType.RATING.typeIndex
            }
            adapterDataList[position].type == ItemType.QUIZ.typeName -> {
                ItemType.QUIZ.typeIndex
            }
            adapterDataList[position].type == ItemType.QUOTE.typeName -> {
                ItemType.QUOTE.typeIndex
            }
            adapterDataList[position].type == ItemType.SURVEY.typeName -> {
                ItemType.SURVEY.typeIndex
            }
            adapterDataList[position].type == ItemType.FACT.typeName -> {
                ItemType.FACT.typeIndex
            }
            adapterDataList[position].type == ItemType.ARTICLE_IMAGE.typeName -> {
                ItemType.ARTICLE_IMAGE.typeIndex
            }
            adapterDataList[position].type == ItemType.ARTICLE.typeName -> {
                ItemType.ARTICLE.typeIndex
            }
            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    // One extra "come back tomorrow" footer when there is any data
    override fun getItemCount() = adapterDataList.size + if (adapterDataList.isNotEmpty()) 1 else 0

    /**
     * Rebinds every block so the weight block reads the current weight field. Call it after
     * assigning weight.
     */
    fun onWeightUpdated() {
        notifyDataSetChanged()
    }

    /**
     * The parent is passed so the layout params resolve correctly. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    private fun ViewGroup.inflateLayout(layoutResId: Int) = LayoutInflater.from(context).inflate(layoutResId, this, false)

    /**
     * T is the payload after conversion. position is the adapter position at bind time, and the
     * click lambdas capture it, so it stays valid only until the list shifts.
     */
    abstract class BaseViewHolder<T>(itemView: View) : SizeFactorViewHolder(itemView) {
        abstract fun bind(item: T, position: Int)
    }

    inner class WeightUpdateViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        /**
         * Ignores the item and reads the adapter's weight. A null weight or a null unit shows
         * empty text.
         */
        override fun bind(item: String, position: Int) {
            itemView.findViewById<TextView>(R.id.tvWeightValue).text = weight?.first.orEmpty()
            itemView.findViewById<TextView>(R.id.tvWeightUnit).text = when (weight?.second) {
                    WeightUnit.KG -> itemView.findViewById<TextView>(R.id.tvWeightUnit).context.getString(R.string.kg)
                    WeightUnit.LB -> itemView.findViewById<TextView>(R.id.tvWeightUnit).context.getString(R.string.lbs)
                    else -> ""
                }

            // Tints the button background drawable in place. A ShapeDrawable is tinted through its
            // paint, a GradientDrawable through setColor and a ColorDrawable through color. Any
            // other drawable type keeps its own color. whenAppIs selects the color resource.
            itemView.findViewById<ImageButton>(R.id.btnTrackWeight)
                .background.let { drawable ->
                    val btnColor: Int = ContextCompat.getColor(
                        itemView.findViewById<ImageButton>(R.id.btnTrackWeight).context,
                        whenAppIs(R.color.color_getfit, R.color.color_getfit, R.color.color_walking, -1, R.color.color_diet, R.color.color_afmanager, -1)
                    )

                    when (drawable) {
                        is ShapeDrawable -> {
                            val paint: Paint = drawable.paint
                            paint.color = btnColor
                        }
                        is GradientDrawable -> drawable.setColor(btnColor)
                        is ColorDrawable -> drawable.color = btnColor
                    }

                    // Reassigns the same drawable so the button uses the tinted instance.
                    itemView.findViewById<ImageButton>(R.id.btnTrackWeight).background = drawable
                }
            // The track button fires both the weight update and the block click. A tap elsewhere
            // on the block fires only the block click.
            itemView.findViewById<ImageButton>(R.id.btnTrackWeight).setOnClickListener {
                onButtonWeightUpdateClickListener.invoke()
                onBlockWeightClickListener.invoke()
            }

            itemView.setOnClickListener {
                onBlockWeightClickListener.invoke()
            }
        }
    }

    inner class RatingViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        override fun bind(item: String, position: Int) {
            // Like and dislike do the same work in the same order: remove the rating blocks, store
            // false through putShowRatingOnJournal, then report true for like or false for
            // dislike, followed by the review block click.
            itemView.findViewById<LinearLayout>(R.id.llLikeAnswer).setOnClickListener {
                removeRatings()
                AFSharedPreferencesManager.getInstance().putShowRatingOnJournal(false)
                onButtonRatingClickListener.invoke(true)
                onBlockReviewClickListener.invoke()
            }
            itemView.findViewById<LinearLayout>(R.id.llDislikeAnswer).setOnClickListener {
                removeRatings()
                AFSharedPreferencesManager.getInstance().putShowRatingOnJournal(false)
                onButtonRatingClickListener.invoke(false)
                onBlockReviewClickListener.invoke()
            }
            itemView.setOnClickListener {
                onBlockReviewClickListener.invoke()
            }
        }

        /**
         * Removes every item whose type is "rating" and records indexes as it goes, then sends one
         * removal notification per recorded index.
         */
        private fun removeRatings() {
            val indexes: MutableList<Int> = mutableListOf()
            adapterDataList.removeAll { item ->
                (item.type == "rating").also {
                    if (it) {
                        indexes.add(adapterDataList.indexOf(item))
                    }
                }
            }
            // Each earlier removal shifts the later positions up by one.
            indexes.forEachIndexed { removed, index ->
                val position = index - removed
                notifyItemRemoved(position)
                // Rebinds everything from the removed position to the end, so the holders below
                // capture their shifted positions in their click lambdas.
                notifyItemRangeChanged(position, adapterDataList.size - position)
            }
        }
    }

    inner class QuizViewHolder(itemView: View) : BaseViewHolder<Quiz>(itemView) {

        /**
         * The title is fixed text. The question and answers come from the Quiz, but the selected
         * answer is read from the JournalItem at this position, where earlier clicks stored it.
         */
        override fun bind(item: Quiz, position: Int) {
            itemView.findViewById<TextView>(R.id.tvBlockTitle).let { tvBlockTitle ->
                tvBlockTitle.text = tvBlockTitle.context.getString(R.string.check_yourself)
            }

            itemView.findViewById<TextView>(R.id.tvQuestion).let { tvQuestion ->
                tvQuestion.text = item.title
            }

            itemView.findViewById<RecyclerView>(R.id.rvAnswers).let { rvAnswers ->
                rvAnswers.layoutManager = LinearLayoutManager(rvAnswers.context)

                // Saves the selection into the JournalItem so that a later rebind shows it again.
                // It then reports the item id and index, the quiz block click, and whether the
                // answer was valid, in that order.
                val onAnswerClick: (selectedIndex: Int, isAnswerValid: Boolean) -> Unit = { selectedIndex, isAnswerValid ->
                    adapterDataList[position].let { item ->
                        item.selectedAnswerIndex = selectedIndex

                        onButtonAnswerSelected(item.id!!, selectedIndex)
                        onBlockQuizClickListener.invoke()
                        onQuizDetailsReceived.invoke(isAnswerValid)
                    }
                }
                val answersAdapter = AnswersAdapter(onAnswerClick)
                rvAnswers.adapter = answersAdapter
                answersAdapter.apply {
                    answers = item.answers
                    validDescription = item.validDescription
                    invalidDescription = item.invalidDescription
                    selectedAnswerIndex = adapterDataList[position].selectedAnswerIndex
                    type = ItemType.QUIZ
                }

                // Holders are recycled and bound many times. Without this check, each bind would
                // add another decoration and the answer spacing would keep growing.
                if (rvAnswers.itemDecorationCount == 0) {
                    val padding = 8.px
                    rvAnswers.addItemDecoration(AnswerDecoration(padding))
                }
            }

            itemView.setOnClickListener {
                onBlockQuizClickListener.invoke()
            }
        }
    }

    inner class QuoteViewHolder(itemView: View) : BaseViewHolder<Quote>(itemView) {
        /**
         * Fills the quote text fields and loads the author avatar into its ImageView.
         */
        override fun bind(item: Quote, position: Int) {
            itemView.findViewById<TextView>(R.id.tvBody).let { tvBody ->
                tvBody.text = item.body
            }

            itemView.findViewById<TextView>(R.id.tvAuthorName).let { tvAuthorName ->
                tvAuthorName.text = item.authorName
            }

            itemView.findViewById<TextView>(R.id.tvAuthorDescription).let { tvAuthorDescription ->
                tvAuthorDescription.text = item.authorDescription
            }

            val corner = 8.px
            val blockPicasso: Transformation = RoundedTransformation(corner, 0f)
            val blockFitCenter = BitmapTransform(1024, 768)
            // Picasso applies the transformations in list order: the 8px rounded corners first,
            // then BitmapTransform(1024, 768). Until the image loads, the view shows the article
            // placeholder color.
            val blockTransformList = listOf(blockPicasso, blockFitCenter)
            Picasso.get().load(item.authorAvatarURL).run {
                fit()
                placeholder(R.color.article_block_placeholder_color)
                centerInside()
                transform(blockTransformList)
            }.into(itemView.findViewById<ImageView>(R.id.ivAuthorAvatar))

            itemView.setOnClickListener {
                onBlockQuoteClickListener.invoke()
            }
        }
    }

    inner class SurveyViewHolder(itemView: View) : BaseViewHolder<Survey>(itemView) {
        /**
         * Mirrors QuizViewHolder with three differences: the title text, no valid or invalid
         * descriptions, and type SURVEY.
         */
        override fun bind(item: Survey, position: Int) {
            itemView.findViewById<TextView>(R.id.tvBlockTitle).let { tvBlockTitle ->
                tvBlockTitle.text = tvBlockTitle.context.getString(R.string.take_part_in_the_survey)
            }

            itemView.findViewById<TextView>(R.id.tvQuestion).let { tvQuestion ->
                tvQuestion.text = item.title
            }

            itemView.findViewById<RecyclerView>(R.id.rvAnswers).let { rvAnswers ->
                rvAnswers.layoutManager = LinearLayoutManager(rvAnswers.context)

                // The validity flag is ignored, so a survey click reports only the item id and
                // index, followed by the survey block click.
                val onAnswerClick: (selectedIndex: Int, isAnswerValid: Boolean) -> Unit = { selectedIndex, _ ->
                    adapterDataList[position].let { item ->
                        item.selectedAnswerIndex = selectedIndex

                        onButtonAnswerSelected(item.id!!, selectedIndex)
                        onBlockSurveyClickListener.invoke()
                    }
                }
                val answersAdapter = AnswersAdapter(onAnswerClick)
                rvAnswers.adapter = answersAdapter
                answersAdapter.apply {
                    answers = item.answers
                    type = ItemType.SURVEY
                    selectedAnswerIndex = adapterDataList[position].selectedAnswerIndex
                }

                if (rvAnswers.itemDecorationCount == 0) {
                    val padding = 8.px
                    rvAnswers.addItemDecoration(AnswerDecoration(padding))
                }
            }

            itemView.setOnClickListener {
                onBlockSurveyClickListener.invoke()
            }
        }
    }

    inner class FactViewHolder(itemView: View) : BaseViewHolder<Fact>(itemView) {
        override fun bind(item: Fact, position: Int) {
            itemView.findViewById<TextView>(R.id.tvEmoji).text = item.emoji
            itemView.findViewById<MaterialCardView>(R.id.mcvEmojiBackground).let { mcvEmojiSmile ->
                val context = mcvEmojiSmile.context
                // The color is picked at random on every bind, so a block can change color when it
                // is rebound or scrolled back into view.
                val colors = ContextCompat.getColor(context, listOf(
                    R.color.interesting_fact_pig_pink_color,
                    R.color.interesting_fact_dusty_orange_color,
                    R.color.interesting_fact_tan_color,
                    R.color.interesting_fact_soft_green_color,
                    R.color.interesting_fact_seafoam_blue_color,
                    R.color.interesting_fact_sky_blue_color,
                    R.color.interesting_fact_deep_lavender_color,
                    R.color.interesting_fact_cool_grey_color
                ).random())

                val shapeDrawable = GradientDrawable().apply {
                    this.shape = GradientDrawable.OVAL
                }

                // In day mode the emoji circle is white and the color fills the inner layout. In
                // night mode the circle itself takes the color and so does the card background.
                if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES) {
                    shapeDrawable.setColor(ContextCompat.getColor(context, android.R.color.white))
                    itemView.findViewById<LinearLayout>(R.id.llInterestingFact).setBackgroundColor(colors)
                } else {
                    shapeDrawable.setColor(colors)
                    itemView.findViewById<MaterialCardView>(R.id.mcvInterestingFact).setCardBackgroundColor(colors)
                }
                // Replaces the emoji card background with the oval, so the circle shape comes from
                // this drawable.
                itemView.findViewById<MaterialCardView>(R.id.mcvEmojiBackground).background = shapeDrawable
            }

            itemView.findViewById<TextView>(R.id.tvArticleTitle).let { tvArticleTitle ->
                tvArticleTitle.text = item.title
            }

            itemView.findViewById<TextView>(R.id.tvDescription).let { tvDescription ->
                tvDescription.text = item.body
            }

            itemView.setOnClickListener {
                onBlockFactClickListener.invoke()
            }
        }
    }

    inner class ArticleImageViewHolder(itemView: View) : BaseViewHolder<ArticleImage>(itemView) {
        /**
         * Loads the preview image with BitmapTransform(1024, 768) and the article image
         * placeholder while it loads.
         */
        override fun bind(item: ArticleImage, position: Int) {
            val blockFitCenter = BitmapTransform(1024, 768)
            Picasso.get().load(item.previewImageURL).run {
                fit()
                centerInside()
                transform(blockFitCenter)
                placeholder(R.drawable.placeholder_image_article)
            }.into(itemView.findViewById<ImageView>(R.id.ivImageArticleImage))
            itemView.findViewById<TextView>(R.id.tvImageArticleTitle).let { tvImageArticleTitle ->
                tvImageArticleTitle.text = item.title
            }

            itemView.setOnClickListener {
                // Passes both the converted item and the bound position, so the receiver knows
                // which block was opened.
                onBlockArticleImageClickListener.invoke(item, position)
            }
        }
    }

    inner class ArticleViewHolder(itemView: View) : BaseViewHolder<Article>(itemView) {
        /**
         * Same image loading as ArticleImageViewHolder but with the placeholder color. The
         * description shows bodyShort rather than the full body.
         */
        override fun bind(item: Article, position: Int) {
            val blockFitCenter = BitmapTransform(1024, 768)
            Picasso.get().load(item.imageURL).run {
                fit()
                centerInside()
                transform(blockFitCenter)
                placeholder(R.color.article_block_placeholder_color)
            }.into(itemView.findViewById<ImageView>(R.id.ivArticleImage))

            itemView.findViewById<TextView>(R.id.tvArticleTitle).let { tvArticleTitle ->
                tvArticleTitle.text = item.title
            }

            itemView.findViewById<TextView>(R.id.tvArticleDescription).let { tvArticleDescription ->
                tvArticleDescription.text = item.bodyShort
            }

            itemView.setOnClickListener {
                onBlockArticleClickListener.invoke(item, position)
            }
        }
    }

    /**
     * The footer shows only its static layout, so bind has nothing to set and ignores both
     * arguments.
     */
    inner class ComeBackTomorrowViewHolder(itemView: View) : BaseViewHolder<String>(itemView) {
        override fun bind(item: String, position: Int) {

        }
    }
}
