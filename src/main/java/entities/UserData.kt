package entities

/**
 * The backend's answer to the check: status true sends the user to the content screen.
 */
data class UserData(
    val status: Boolean,
    val countryCode: String
)
