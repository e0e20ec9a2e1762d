// Stand-ins for the credential manager's errors, under the names the code uses.
package exceptions

open class CredentialError(message: String?) : Exception(message)

open class CredentialRequestError(message: String?) : Exception(message)

class ClearCredentialUnknownException(message: CharSequence?) : Exception(message?.toString())
