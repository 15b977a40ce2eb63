/*
 * Selects which stream list and URL shape the category screen uses.
 */
package com.taldenex.app.ui.iptv

enum class IptvContentType { LIVE, MOVIES, SERIES }
