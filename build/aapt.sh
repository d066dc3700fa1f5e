#!/usr/bin/env bash
# Build step (Maven's generate-sources phase): unpacks the AARs and the pull-to-refresh apklib that
# Maven copied to target/aar, puts each AAR's classes.jar on the class path, then links the
# project's res with every library's res through Debian's aapt. A first pass lists the resources
# that exist; build/PublicIds.java pins the ids of the first commit's R files for those; the second
# pass writes R for com.rennonix.ga, the library packages and the project packages that use R
# without an import, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p "$aars/x" "$target/classes" "$target/test-classes" "$gen"

# $1: an unpacked AAR, $2: where its classes go (unzip's 11: nothing but META-INF, as in support-v4)
unpack_classes() {
    [ -f "$1/classes.jar" ] || return 0
    unzip -qq -o "$1/classes.jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]
}

res_dirs=()
packages=()
for archive in "$aars"/main/*; do
    name=$(basename "$archive"); name=${name%.*}
    dir=$aars/x/$name
    [[ $archive == *.apklib ]] && dir=$aars/x/pulltorefresh
    if [ ! -d "$dir" ] || [ "$archive" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$archive" -d "$dir"
    fi
    unpack_classes "$dir" "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
    fi
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$package" ] && packages+=("$package")
done
for archive in "$aars"/test/*.aar; do
    [ -e "$aars/main/$(basename "$archive")" ] && continue
    dir=$aars/x/test-$(basename "$archive" .aar)
    [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$archive" -d "$dir"; }
    unpack_classes "$dir" "$target/test-classes"
done

# project packages whose files name R without importing it, and the project's R packages that files
# import (com.mob.tools.utils.R is a class of the ShareSDK stand-in, not a resource R)
r_packages() {
    grep -rlE '\bR\.[a-z]+\.' --include='*.java' src/main/java stubs 2>/dev/null |
        xargs grep -L -E '^import [a-zA-Z0-9_.]+\.R;' | xargs sed -n 's/^package \([a-zA-Z0-9_.]*\);.*/\1/p' || true
    grep -rhoE '^import com\.rennonix\.[a-zA-Z0-9_.]+\.R;' --include='*.java' src/main/java stubs 2>/dev/null |
        sed 's/^import \(.*\)\.R;/\1/' || true
    grep -rhoE '\bcom\.rennonix\.[a-zA-Z0-9_.]+\.R\.[a-z]+\.' --include='*.java' src/main/java stubs 2>/dev/null |
        sed -E 's/\.R\.[a-z]+\.$//' || true
}
while read -r package; do packages+=("$package"); done < <(r_packages)
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.rennonix.ga' | sort -u | paste -sd:)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
link() {
    aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        "$@" -S src/main/res "${res_dirs[@]}" "${assets[@]}" -I "$framework"
}

pass1=$target/aapt-pass1
rm -rf "$pass1"; mkdir -p "$pass1"
link -J "$pass1" --output-text-symbols "$pass1"
rm -rf "$target/res-public"
java build/PublicIds.java "$pass1/R.txt" "$target/res-public/values/public.xml" \
    src/main/res "${res_dirs[@]}" -- $(find src/main/java -regex '.*/R\(\$[a-z]+\)?\.java')

mkdir -p "$gen"
link -S "$target/res-public" -J "$gen" -F "$target/resources.ap_" --extra-packages "$extra"
