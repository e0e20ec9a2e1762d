// Stand-in for the app's fragment activity base.
package androidx.fragment.app

import android.app.Activity

open class FragmentActivity : Activity()
