#!/usr/bin/env bash
# Compiles the Android resources with Debian's aapt, run by Maven in target/.
# $1: src/main (AndroidManifest.xml and res/), $2: the framework's resource package.
# Each AAR in aar/ gives its classes to classes/ and its resources to aapt, which writes
# R for this package and for each AAR's package, and the resource package that Robolectric reads.
set -eu
main=$1
resources=(-S "$main/res")
packages=com.gartalix.plugin
rm -rf aar-unzipped && mkdir aar-unzipped
mkdir -p classes generated-sources/r test-classes/com/android/tools
for aar in aar/*.aar; do
    dir=aar-unzipped/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
    if [ -d "$dir/res" ]; then
        # Debian's aapt is Android 10 level: no <id name=".."/> in values, no android:lStar (API 31)
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
        resources+=(-S "$dir/res")
    fi
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" "${resources[@]}" -I "$2" \
    --extra-packages "$packages" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=com.gartalix.plugin
EOF
