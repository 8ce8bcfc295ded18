#!/usr/bin/env bash
# Unpacks the AAR dependencies copied by maven-dependency-plugin and, for "main", generates R with
# Debian's aapt 1 and the resource apk that Robolectric loads (see ../shared/BUILD-NOTES.md).
#   main: target/aar-files/main/*.aar -> classes into target/classes, R.java, target/resources.ap_
#   test: target/aar-files/test/*.aar -> classes into target/test-classes
set -euo pipefail
scope=$1
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=cn.belrivel.jiachangcai
APP_EXTRA_PACKAGES="com.calrizo:com.dalletia.app.updater:com.dalletia.base.view:cn.dalletia.recipe.touristmode"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

if [ "$scope" = main ]; then out=$T/classes; else out=$T/test-classes; fi
rm -rf "$out" "$T/aar/$scope"
mkdir -p "$out" "$T/aar/$scope"

# Makes an AAR's res/ readable for aapt 1 (the seven rewrites of BUILD-NOTES.md).
fix_res() {
    local res=$1
    # 1. resources for API 30+ refer to framework resources aapt 1 does not know
    find "$res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    # 2. <id name=".."/> -> <item type="id" .../>; 3. android: attrs redeclared with a format;
    # 4. fraction dimens; 5. android:lStar (API 31)
    find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="\2"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        -e '/<attr name="android:lStar"[ ]*\/>/d' \
        -e 's# android:lStar="[^"]*"##g'
    # 6. <macro> values replace their @macro/ references
    local macros
    macros=$(grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$res" 2>/dev/null || true)
    if [ -n "$macros" ]; then
        local script=$T/aar/macros.sed
        printf '%s\n' "$macros" | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s~@macro/\1([^A-Za-z0-9_]|$)~\2\\1~g#' > "$script"
        echo '/<macro name=/d' >> "$script"
        find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$script"
    fi
    # 7. every @+id/ is declared up front, so forward references resolve
    local ids
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" 2>/dev/null | sort -u | sed 's#@+id/##' || true)
    if [ -n "$ids" ]; then
        mkdir -p "$res/values"
        { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
          printf '%s\n' "$ids" | sed 's#.*#    <item type="id" name="&"/>#'
          echo '</resources>'; } > "$res/values/aapt1-ids.xml"
    fi
}

res_args=(); packages=()
for aar in "$T"/aar-files/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$T/aar/$scope/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    if [ -d "$dir/libs" ]; then
        for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        fix_res "$dir/res"
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done

[ "$scope" = main ] || exit 0

gen=$T/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}"):$APP_EXTRA_PACKAGES
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" \
    -J "$gen" -F "$T/resources.ap_" \
    --custom-package "$APP_PACKAGE" --extra-packages "$extra"

# androidx.core reads ColorStateListItem_android_lStar, which aapt 1 cannot declare: alias the app one.
for r in $(find "$gen" -name R.java); do
    idx=$(grep -oE 'ColorStateListItem_lStar *= *[0-9]+' "$r" | grep -oE '[0-9]+$' || true)
    [ -n "$idx" ] && sed -i "s#\(public static final int ColorStateListItem_lStar *= *[0-9]*;\)#\1\n        public static final int ColorStateListItem_android_lStar = $idx;#" "$r"
done
exit 0
