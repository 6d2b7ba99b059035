/*
 * Declares an empty class that has no fields or methods.
 */
package com.app.smartboard.data.model.SaveGroupModel

class Data
