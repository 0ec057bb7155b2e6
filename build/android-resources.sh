#!/usr/bin/env bash
# Generate-sources step of pom.xml: puts the classes of the AARs on the class paths, makes R with Debian's aapt
# from the manifest, src/main/res and the AARs' res, and tells Robolectric where the resources are.
set -euo pipefail
base=$1 target=$2 gen=$3
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "needs: apt-get install -y aapt android-framework-res" >&2; exit 1; }

extract() { # $1 = folder of copied AARs, $2 = class folder
    mkdir -p "$2" "$target/aar/x"
    find "$1" -name '*.aar' | sort | while read -r aar; do
        name=$(realpath --relative-to="$1" "$aar" | tr / _)
        out="$target/aar/x/$name"
        if [ ! -f "$out/.done" ]; then
            rm -rf "$out" && mkdir -p "$out"
            unzip -q -o "$aar" -d "$out"
            for jar in "$out"/classes.jar "$out"/libs/*.jar; do
                [ -f "$jar" ] || continue
                unzip -qq -o "$jar" -d "$2" || [ $? -eq 11 ]   # 11: a jar with no class (support-v4)
            done
            touch "$out/.done"
        fi
        echo "$out"
    done
}

main_aars=$(extract "$target/aar/main" "$target/classes")
extract "$target/aar/test" "$target/test-classes" >/dev/null

res_args=(-S "$base/src/main/res")
packages=()
for dir in $main_aars; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s:' "${packages[@]}" cn.finalteam.galleryfinal com.zq.ar)
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

mkdir -p "$gen" "$target/android"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
    -I "$framework" --extra-packages "${extra%:}" \
    -J "$gen" -F "$target/android/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=com.solbeLio.parent
PROPS
