package text.linkify;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.webkit.WebView;

import app.util3.CollectionUtils;

import java.util.ArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AddressLinkifier {
    public static final MatchOrderComparator positionComparator = new MatchOrderComparator(0);

    public static String findAddress(String address) {
        if (Build.VERSION.SDK_INT >= 28) {
            return WebView.findAddress(address);
        }
        Pattern houseNumberPattern = AddressPatterns.HOUSE_NUMBER;
        Matcher houseNumberMatcher = houseNumberPattern.matcher(address);
        int searchStart = 0;
        while (houseNumberMatcher.find(searchStart)) {
            if (AddressPatterns.isValidHouseNumber(houseNumberMatcher.group(0))) {
                int addressStart = houseNumberMatcher.start();
                int position = houseNumberMatcher.end();
                Pattern wordPattern = AddressPatterns.WORD;
                Matcher wordMatcher = wordPattern.matcher(address);
                String previousWord = "";
                boolean foundStreetType = false;
                int nextHouseNumberStart = -1;
                // Positive: end of the found address; otherwise the negated position to continue searching from.
                int addressEnd = -1;
                int lineCount = 1;
                int wordCount = 1;
                boolean onlyHouseNumbers = true;
                while (true) {
                    if (position < address.length()) {
                        if (!wordMatcher.find(position)) {
                            addressEnd = -address.length();
                            break;
                        }
                        if (wordMatcher.end() - wordMatcher.start() > 25) {
                            addressEnd = -wordMatcher.end();
                            break;
                        }
                        for (; position < wordMatcher.start(); position++) {
                            if ("\n\u000b\f\r\u0085\u2028\u2029".indexOf(address.charAt(position)) != -1) {
                                lineCount++;
                            }
                        }
                        if (lineCount <= 5 && ++wordCount <= 14) {
                            Matcher nextHouseNumberMatcher;
                            MatchResult houseNumberMatch;
                            if (position > 0
                                    && ":,\"'\t \u00a0\u1680\u2000\u2001\u2002\u2003\u2004\u2005\u2006\u2007\u2008\u2009\u200a\u202f\u205f\u3000\n\u000b\f\r\u0085\u2028\u2029"
                                    .indexOf(address.charAt(position - 1)) == -1
                                    || !(nextHouseNumberMatcher = houseNumberPattern.matcher(address).region(position, address.length())).lookingAt()
                                    || !AddressPatterns.isValidHouseNumber((houseNumberMatch = nextHouseNumberMatcher.toMatchResult()).group(0))) {
                                houseNumberMatch = null;
                            }
                            if (houseNumberMatch != null) {
                                if (onlyHouseNumbers && lineCount > 1) {
                                    addressEnd = -position;
                                    break;
                                }
                                if (nextHouseNumberStart == -1) {
                                    nextHouseNumberStart = position;
                                }
                                previousWord = wordMatcher.group(0);
                                position = wordMatcher.end();
                                continue;
                            }
                            String word = wordMatcher.group(0);
                            if (AddressPatterns.STREET_TYPE.matcher(word).matches()) {
                                foundStreetType = true;
                                onlyHouseNumbers = false;
                                previousWord = wordMatcher.group(0);
                                position = wordMatcher.end();
                                continue;
                            }
                            if (wordCount == 5 && !foundStreetType) {
                                position = wordMatcher.end();
                            } else {
                                if (!foundStreetType || wordCount <= 4) {
                                    onlyHouseNumbers = false;
                                    previousWord = wordMatcher.group(0);
                                    position = wordMatcher.end();
                                    continue;
                                }
                                Matcher stateMatcher;
                                MatchResult stateMatch;
                                if ((position <= 0
                                        || ",*\u2022\t \u00a0\u1680\u2000\u2001\u2002\u2003\u2004\u2005\u2006\u2007\u2008\u2009\u200a\u202f\u205f\u3000\n\u000b\f\r\u0085\u2028\u2029"
                                        .indexOf(address.charAt(position - 1)) != -1)
                                        && (stateMatcher = AddressPatterns.STATE.matcher(address).region(position, address.length())).lookingAt()) {
                                    stateMatch = stateMatcher.toMatchResult();
                                } else {
                                    stateMatch = null;
                                }
                                if (stateMatch == null) {
                                    onlyHouseNumbers = false;
                                    previousWord = wordMatcher.group(0);
                                    position = wordMatcher.end();
                                    continue;
                                }
                                // "et al" is not taken as a state.
                                if (!previousWord.equals("et") || !stateMatch.group(0).equals("al")) {
                                    Matcher zipMatcher = wordPattern.matcher(address);
                                    if (zipMatcher.find(stateMatch.end())) {
                                        String zipCandidate = zipMatcher.group(0);
                                        int stateIndex;
                                        for (stateIndex = stateMatch.groupCount(); stateIndex > 0; stateIndex--) {
                                            if (stateMatch.group(stateIndex) != null) {
                                                stateIndex--;
                                                break;
                                            }
                                        }
                                        boolean validZip;
                                        if (AddressPatterns.ZIP_CODE.matcher(zipCandidate).matches()) {
                                            AddressPatterns.ZipRange range = AddressPatterns.ZIP_RANGES[stateIndex];
                                            int zipPrefix = Integer.parseInt(zipCandidate.substring(0, 2));
                                            validZip = range.low <= zipPrefix && zipPrefix <= range.high
                                                    || zipPrefix == range.exception1 || zipPrefix == range.exception2;
                                        } else {
                                            validZip = false;
                                        }
                                        if (validZip) {
                                            addressEnd = zipMatcher.end();
                                            break;
                                        }
                                    } else {
                                        addressEnd = stateMatch.end();
                                    }
                                    onlyHouseNumbers = false;
                                    previousWord = wordMatcher.group(0);
                                    position = wordMatcher.end();
                                    continue;
                                }
                                position = stateMatch.end();
                            }
                        }
                    }
                    if (addressEnd <= 0) {
                        if (nextHouseNumberStart <= 0) {
                            nextHouseNumberStart = position;
                        }
                        addressEnd = -nextHouseNumberStart;
                    }
                    break;
                }
                if (addressEnd > 0) {
                    return address.substring(addressStart, addressEnd);
                }
                searchStart = -addressEnd;
                continue;
            }
            searchStart = houseNumberMatcher.end();
        }
        return null;
    }

    public static void gatherLinks(final ArrayList<AddressLinkifier.LinkSpec> result, final SpannableStringBuilder st, final Pattern pattern, final String[] schemes, Linkify.MatchFilter matchFilter) {
        final Matcher matcher = pattern.matcher(st);
        while (matcher.find()) {
            int spanLinkStart = matcher.start();
            int end = matcher.end();
            String spanLinkText = matcher.group(0);
            if (matchFilter != null && !matchFilter.acceptMatch(st, spanLinkStart, end) || spanLinkText == null) {
                continue;
            }

            AddressLinkifier.LinkSpec spec = new AddressLinkifier.LinkSpec();
            boolean hasPrefix = false;
            for (String prefix : schemes) {
                if (spanLinkText.regionMatches(true, 0, prefix, 0, prefix.length())) {
                    hasPrefix = true;
                    if (!spanLinkText.regionMatches(false, 0, prefix, 0, prefix.length())) {
                        spanLinkText = CollectionUtils.createBuilder(prefix).append(spanLinkText.substring(prefix.length())).toString();
                    }
                    break;
                }
            }

            if (!hasPrefix && schemes.length > 0) {
                spanLinkText = androidx.activity.StringBuilders.appendToString(new StringBuilder(), schemes[0], spanLinkText);
            }
            spec.url = spanLinkText;
            spec.start = spanLinkStart;
            spec.end = end;
            result.add(spec);
        }
    }

    public static final class LinkSpec {
        public int start;
        public int end;
        public String url;
        public URLSpan span;
    }
}
