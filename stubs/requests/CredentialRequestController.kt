// Stand-in for a credential request controller, under the name the code uses.
package requests

import credential.CredentialCallback

interface CredentialRequestController {
    fun callback(): CredentialCallback
}
