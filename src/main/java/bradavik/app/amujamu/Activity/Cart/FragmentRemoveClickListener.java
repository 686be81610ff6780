package bradavik.app.amujamu.Activity.Cart;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

class FragmentRemoveClickListener implements View.OnClickListener {
    final CartFragment cartFragment;

    FragmentRemoveClickListener(CartFragment fragment) {
        cartFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both calls on this fragment and the final call share one transaction, in this order.
        FragmentTransaction transaction = cartFragment.getFragmentManager().beginTransaction();
        transaction.detach(cartFragment);
        transaction.attach(cartFragment);
        transaction.commit();
    }
}
