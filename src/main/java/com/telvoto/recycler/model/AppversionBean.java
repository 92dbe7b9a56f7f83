/*
 * Plain holder for five app-version values: three descriptive strings, a link and an int
 * auto-upgrade flag, each with a getter and setter. Every accessor reads the static $change once;
 * when it is non-null the call is handed to _access$dispatch with a name-and-descriptor string,
 * and only when it is null does the accessor touch the field itself. No accessor calls another, so
 * any order of calls is allowed.
 */
package com.telvoto.recycler.model;

import com.android.tools.fd.runtime.IncrementalChange;

import java.io.Serializable;

/**
 * The fields are public, so code can read or write them directly and skip the $change check that
 * the accessors make.
 */
public class AppversionBean implements Serializable {
    // Set by the Instant Run runtime to redirect calls to hot-swapped code
    public static transient volatile IncrementalChange $change;

    /**
     * No field has an initializer, so the strings start as null and IsAutoUpgrade starts as 0.
     */
    public String AppDescription;
    public int    IsAutoUpgrade;
    public String Link;
    public String Version;
    public String VersionDescription;

    public AppversionBean() {
        super();
    }

    public String getAppDescription() {
        // The volatile field is copied into a local first, so the null test and the dispatch see
        // the same value even if $change is replaced during the call.
        IncrementalChange incrementalChange = AppversionBean.$change;
        return (String) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getAppDescription.()Ljava/lang/String;",
                        this) : this.AppDescription);
    }

    public void setAppDescription(final String appDescription) {
        final IncrementalChange incrementalChange = AppversionBean.$change;
        if (incrementalChange != null) {
            // The string is the method name joined to its JVM descriptor; here it takes a String
            // and returns void. When dispatch happens, this method does not write the field
            // itself.
            incrementalChange._access$dispatch("setAppDescription.(Ljava/lang/String;)V", this, appDescription);
        }
        else {
            this.AppDescription = appDescription;
        }
    }

    public int getIsAutoUpgrade() {
        IncrementalChange incrementalChange = AppversionBean.$change;
        // The dispatched result comes back as an Object, so it is cast to Number and unboxed; a
        // null result would throw NullPointerException here.
        return (incrementalChange != null) ? ((Number) incrementalChange
                ._access$dispatch("getIsAutoUpgrade.()I", this)).intValue() : this.IsAutoUpgrade;
    }

    public void setIsAutoUpgrade(final int isAutoUpgrade) {
        final IncrementalChange incrementalChange = AppversionBean.$change;
        if (incrementalChange != null) {
            // The int argument is boxed to an Integer to fit the Object varargs of
            // _access$dispatch.
            incrementalChange._access$dispatch("setIsAutoUpgrade.(I)V", this, isAutoUpgrade);
        }
        else {
            this.IsAutoUpgrade = isAutoUpgrade;
        }
    }

    public String getLink() {
        IncrementalChange incrementalChange = AppversionBean.$change;
        return (String) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getLink.()Ljava/lang/String;",
                        this) : this.Link);
    }

    public void setLink(final String link) {
        final IncrementalChange incrementalChange = AppversionBean.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setLink.(Ljava/lang/String;)V", this, link);
        }
        else {
            this.Link = link;
        }
    }

    public String getVersion() {
        IncrementalChange incrementalChange = AppversionBean.$change;
        return (String) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getVersion.()Ljava/lang/String;",
                        this) : this.Version);
    }

    public void setVersion(final String version) {
        final IncrementalChange incrementalChange = AppversionBean.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setVersion.(Ljava/lang/String;)V", this, version);
        }
        else {
            this.Version = version;
        }
    }

    public String getVersionDescription() {
        IncrementalChange incrementalChange = AppversionBean.$change;
        return (String) ((incrementalChange != null) ? incrementalChange
                ._access$dispatch("getVersionDescription.()Ljava/lang/String;",
                        this) : this.VersionDescription);
    }

    public void setVersionDescription(final String versionDescription) {
        final IncrementalChange incrementalChange = AppversionBean.$change;
        if (incrementalChange != null) {
            incrementalChange._access$dispatch("setVersionDescription.(Ljava/lang/String;)V", this,
                    versionDescription);
        }
        else {
            this.VersionDescription = versionDescription;
        }
    }
}
