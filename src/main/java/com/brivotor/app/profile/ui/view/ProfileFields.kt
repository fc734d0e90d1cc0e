package com.brivotor.app.profile.ui.view

import app.profile2.Profile

/** Whether the profile has any account (organization) details to show. */
val Profile.accountDetailsExist: Boolean
    get() = accountName != null || accountDescription != null || accountPhone != null ||
        accountAddress != null || accountWebsite != null

/** Whether the account's branding is switched on. */
val Profile.accountBrandingEnabled: Boolean get() = isAccountBrandingEnabled

/** The account's address with its map link. */
fun Profile.toAddress(): ProfileViewData.Address? = ProfileViewDataMapper.toAddress(this)

/** The colour as "#rrggbb" or "#aarrggbb"; null when it is not a hex colour. */
fun String.normalizeHexColor(): String? = ProfileViewDataMapper.normalizeHexColor(this)
