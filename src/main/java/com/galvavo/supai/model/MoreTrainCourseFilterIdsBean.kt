/*
 * Pairs a filter id with a child filter id, both mutable.
 */
package com.galvavo.supai.model

class MoreTrainCourseFilterIdsBean(var filterId: Int, var filterChildId: Int)
