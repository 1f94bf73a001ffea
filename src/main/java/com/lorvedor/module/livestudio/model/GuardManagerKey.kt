/*
 * Defines string keys for manager add, delete and list, the contribution list, and prepare-to-home
 * start and cancel. Each value is the constant's own name in lower case.
 */
package com.lorvedor.module.livestudio.model

const val MANAGER_DELETE_SUCCESS = "manager_delete_success"
const val MANAGER_LIST_SUCCESS = "manager_list_success"
const val GUARD_TO_MANAGER_ADD_MANAGER = "guard_to_manager_add_manager"
const val GUARD_TO_MANAGER_DELETE_MANAGER = "guard_to_manager_delete_manager"
const val CONTRIBUTION_LIST = "contribution_list"

const val PREPARE_TO_HOME_START_ML = "prepare_to_home_start_ml"
const val PREPARE_TO_HOME_CANCEL_ML = "prepare_to_home_cancel_ml"
