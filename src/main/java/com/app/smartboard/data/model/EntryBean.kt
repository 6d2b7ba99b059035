/*
 * Wraps one SecondLevelExpandableListView in a mutable property.
 */
package com.app.smartboard.data.model

import com.app.smartboard.common.SecondLevelExpandableListView

class EntryBean(var expandableListView: SecondLevelExpandableListView)
