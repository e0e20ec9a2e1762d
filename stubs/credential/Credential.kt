// Stand-ins for the credential manager's callback and response, under the names the code uses.
package credential

interface CredentialCallback {
    fun onResult(result: Any?)

    fun onError(e: Any?)
}

open class CredentialResponse
