// Stand-in for the font request callback, under the name the code uses.
package fonts

import android.graphics.Typeface

interface FontRequestCallback {
    fun onTypefaceRetrieved(typeface: Typeface)
}
