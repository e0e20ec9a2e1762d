// Stand-ins for a credential controller and a database operation, under the names the code uses.
package callbacks

import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkProgressDao
import credential.CredentialCallback
import model.WorkProgress

interface CredentialController {
    fun callback(): CredentialCallback
}

/** An operation on a DAO; selector 6 inserts or replaces [arg], a worker's progress. */
class DaoOperation(private val dao: WorkProgressDao, private val selector: Int, private val arg: Any?) : (WorkDatabase) -> Any? {
    override fun invoke(db: WorkDatabase): Any? =
        when (selector) {
            6 -> dao.insert(arg as WorkProgress)
            else -> throw IllegalArgumentException("No operation $selector")
        }
}
