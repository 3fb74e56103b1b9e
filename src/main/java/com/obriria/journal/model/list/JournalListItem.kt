/*
 * Abstract base with no members, so each entry class can share one list item type.
 */
package com.obriria.journal.model.list

abstract class JournalListItem
