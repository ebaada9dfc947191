package models

/**
 * The content screen keeps no data of its own: its page comes from Property.baseUrl.
 */
class MainModel
