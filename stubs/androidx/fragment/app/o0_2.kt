// Stand-in for the app's fragment activity base, under the name the code uses.
package androidx.fragment.app

import android.app.Activity

open class o0_2 : Activity()
