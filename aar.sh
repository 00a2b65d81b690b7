#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
# to target/aar and target/aar-test, puts their classes.jar contents on the class path
# (target/classes, target/aar-test-classes), and has Debian's aapt make R.java for com.zaldelor and
# every library package with resources, plus the resource apk that Robolectric reads.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/aar-test-classes $t/generated-sources/r $t/test-config/com/android/tools
res_args=()
packages=()
for aar in $t/aar/*.aar $t/aar-test/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    out=$t/classes
    [[ "$aar" == $t/aar-test/* ]] && out=$t/aar-test-classes
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    if [[ "$aar" == $t/aar/* ]] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework_res" --extra-packages "$extra" -F $t/resources.ap_
cat > $t/test-config/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zaldelor
EOF
