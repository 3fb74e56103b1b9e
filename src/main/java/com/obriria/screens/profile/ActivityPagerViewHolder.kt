package com.obriria.screens.profile

import android.view.View

import com.obriria.sizefactor.SizeFactorViewHolder

/** @suppress */
class ActivityPagerViewHolder(view: View) : SizeFactorViewHolder(view)
