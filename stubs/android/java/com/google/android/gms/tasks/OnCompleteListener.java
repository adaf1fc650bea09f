// Stand-in for Google Play services' OnCompleteListener (com.google.android.gms.tasks), which
// LaporanDetailActivity passes as a lambda to Task.addOnCompleteListener.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
