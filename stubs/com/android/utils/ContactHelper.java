// Stand-in for the com.android utility library: picks a contact and reads its name and phone number.
package com.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import androidx.fragment.app.Fragment;

public class ContactHelper {
    private static final int REQUEST_CODE = 100;
    private final Context context;

    private ContactHelper(Context context) {
        this.context = context;
    }

    public static ContactHelper with(Context context) {
        return new ContactHelper(context);
    }

    public void select(Fragment f) {
        select(f, REQUEST_CODE);
    }

    public void select(Fragment f, int requestCode) {
        f.startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), requestCode);
    }

    /** The picked contact (phone without spaces and dashes, null if it has none), or null when nothing was picked. */
    public Contact onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return null;
        Contact contact = new Contact();
        String id;
        try (Cursor c = context.getContentResolver().query(data.getData(),
                new String[]{Contacts._ID, Contacts.DISPLAY_NAME}, null, null, null)) {
            if (c == null || !c.moveToFirst()) return null;
            id = c.getString(0);
            contact.name = c.getString(1);
        }
        try (Cursor c = context.getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.NUMBER},
                Phone.CONTACT_ID + "=?", new String[]{id}, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                contact.phone = c.getString(0).replace(" ", "").replace("-", "");
            }
        }
        return contact;
    }

    public static class Contact {
        private String name, phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
